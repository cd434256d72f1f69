/*
 * Refreshes the blacklist state. It sends reportBlackStatus on the shared session, passes the
 * response to updateBlackStatus through SafeAdCall, and then logs either success, with the cached
 * AdConfigCache.isBlack, or the failure's code and message.
 */
package app.ad

import app.ad.result.LoadFailure
import app.ad.result.LoadSuccess
import app.ad.result.SafeAdCall
import app.ad.task.AdSessionImpl
import app.ad.task.reportBlackStatus
import app.ad.task.updateBlackStatus
import com.ralterix.android.ad.network.ApiResponse
import com.ralterix.android.ad.repository.model.BlackBean
import app.ui.common.AdLog
import com.ralterix.android.ad.repository.localcache.AdConfigCache

internal suspend fun updateBlacklist() {
    // Throws ClassCastException if the held session is not an AdSessionImpl; AdSessionFactory
    // always builds one.
    val session = AdSessionHolder.getSession() as AdSessionImpl
    // The cast only narrows the generic type. Results other than LoadSuccess or LoadFailure fall
    // to the empty else branch.
    when (val result = @Suppress("UNCHECKED_CAST") SafeAdCall.safeCall({ reportBlackStatus(session) as ApiResponse<BlackBean> }, { updateBlackStatus(it) })) {
        is LoadSuccess -> {
            AdLog.info("CJAdSdk.Init", "更新黑名单成功， isBlack ${AdConfigCache.isBlack}")
        }
        is LoadFailure -> {
            val err = result.error
            AdLog.error("CJAdSdk.Init", "更新黑名单失败。 code:${err.code}, message ${err.message}")
        }
        else -> {}
    }
}
