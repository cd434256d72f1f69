/*
 * Creates one AdSession through AdSessionFactory on the first getSession call and returns that
 * same session on every later call.
 */
package app.ad

object AdSessionHolder {
    private val lazySession = lazy(AdSessionFactory)

    fun getSession(): AdSession = lazySession.value
}
