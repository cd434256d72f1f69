/*
 * Reads the cached oaid, plus the business id, black type and black flag from the config cache,
 * and sends them as one map through the session api.
 */
package app.ad.task

import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache

suspend fun reportBlackStatus(
    session: AdSessionImpl,
): Any? {
    val api = session.api
    val oaid = AdLocalCache.oaid
    val businessId = AdConfigCache.businessId
    val blackType = AdConfigCache.blackType
    val isBlack = AdConfigCache.isBlack

    val fields = hashMapOf(
        "oaid" to oaid,
        "businessId" to businessId,
        "blackType" to blackType,
        "isBlack" to if (isBlack) "1" else "0",
    )
    return api.reportBlackStatus(fields)
}
