// Part of the backend stand-in (see BackendStandIn.kt): the app server's ad endpoints.
package backend

class AdEndpoints {

    /** The answer to an ad call, or null when [request] is not one. */
    fun route(request: BackendStandIn.Request): Map<String, Any?>? = null
}
