/*
 * Packs the cached oaid, a fixed customerId of "0", the cpm as text and the ad platform and
 * position ids into one map, then sends it through the session api.
 */
package app.ad.task

import app.ad.AdPosition
import com.ralterix.android.ad.repository.localcache.AdLocalCache

suspend fun reportAdPosition(
    session: AdSessionImpl,
    cpm: Int,
    adNetworkPlatformId: String,
    adPosition: AdPosition,
): Any? {
    val api = session.api
    val fields = hashMapOf(
        "oaid" to AdLocalCache.oaid,
        "customerId" to "0",
        "cpm" to cpm.toString(),
        "adNetworkPlatformId" to adNetworkPlatformId,
        "adPosition" to adPosition.id,
    )
    return api.reportAdPosition(fields)
}
