/*
 * Posts the cached total cpm as text, together with the oaid and a fixed eventType of "3", through
 * the session api.
 */
package app.ad.task

import com.ralterix.android.ad.repository.localcache.AdLocalCache

suspend fun reportTotalCpm(
    session: AdSessionImpl,
): Any? {
    val api = session.api
    val fields = hashMapOf(
        "oaid" to AdLocalCache.oaid,
        "eventType" to "3",
        "totalCpm" to AdLocalCache.totalCpm.toString(),
    )
    return api.reportTotalCpm(fields)
}
