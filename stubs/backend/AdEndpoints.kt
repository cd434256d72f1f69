// Part of the backend stand-in (see BackendStandIn.kt): the app server's ad endpoints (/ad/...). The ad config,
// the activation rule, the local feed rotation and the local ads come from the data file backend/ads.json on the
// class path (src/test/resources/backend/); whether this device is black is the server's call, set by a test
// (black, brokenImages). Reports are answered "ok" and kept in BackendStandIn.received like every call.
package backend

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AdEndpoints {

    /** The server marks every device black: it gets the app's own (local) ads. */
    @Volatile
    var black = false

    /** The local feed ad's bottom picture links to a missing file (its download fails). */
    @Volatile
    var brokenImages = false

    private val data: Map<String, Any?> = Gson().fromJson(
        (javaClass.getResourceAsStream("/backend/ads.json") ?: error("backend/ads.json is not on the class path"))
            .use { it.readBytes().toString(Charsets.UTF_8) },
        object : TypeToken<Map<String, Any?>>() {}.type
    )

    /** The answer to an ad call, or null when [request] is not one. */
    fun route(request: BackendStandIn.Request): Map<String, Any?>? {
        val path = request.path
        if (!path.startsWith("/ad/")) return null
        if (request.fields["oaid"].isNullOrEmpty()) return mapOf("code" to 400, "message" to "缺少设备标识")
        return when (val name = path.removePrefix("/ad/")) {
            "config", "reportBehavior", "loopPlay" -> ok(data[name])
            "localFeed" -> ok(if (brokenImages) (data[name] as Map<*, *>) + ("url" to "file:///nonexistent/ad/broken.png") else data[name])
            "localInsert" -> (data["localInsert"] as Map<*, *>)[request.fields["adType"]]?.let { ok(it) }
                ?: mapOf("code" to 404, "message" to "暂无广告")
            "reportBlackStatus" -> ok(mapOf("isBlack" to if (black) "1" else "0"))
            "reportDeviceInfo", "reportAdPosition", "reportTotalCpm", "reportActive", "reportReActive",
            "reportAdRequest", "reportAdStatus" -> ok(emptyMap<String, Any>())
            else -> null
        }
    }

    private fun ok(data: Any?): Map<String, Any?> = mapOf("code" to 200, "message" to "ok", "data" to data)
}
