/*
 * Sends ad reports (activation, ad request, ad status, device info) as coroutines on one shared
 * scope, so callers return without waiting for the network. reportAdStatus also updates the load
 * counters in AdLocalCache on every AdLoaded status and then tries the activation report. The
 * activation and device info reports are each gated by a cached flag that is checked on the
 * caller's thread before anything is launched.
 */
package app.ad

import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.common.AdLog
import kotlinx.coroutines.launch
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.repository.localcache.ReportBehaviorCache

object AdReporter {

    /**
     * Produced once by ProcessScopeProvider on first access; getScope hands every report this same
     * instance.
     */
    @get:JvmName("lazyScope") private val scope by lazy(ad.manager.ProcessScopeProvider)

    fun getScope(): LifecycleCoroutineScope = scope

    /**
     * 激活上报
     */
    fun reportActivation() {
        // When canReportActive is false, the method returns before logging or launching anything.
        if (!ReportBehaviorCache.canReportActive()) return
        AdLog.info("CJAdSdk.AdReport", "激活上报开始...")
        getScope().launch { sendActivationReport() }
    }

    /**
     * 广告请求上报
     */
    fun reportAdRequest(
        requestNo: String,
        adType: AdType,
        progressValue: Int
    ) {
        getScope().launch { sendAdRequestReport(progressValue, adType, requestNo) }
    }

    /**
     *广告状态上报
     */
    fun reportAdStatus(
        requestId: String,
        status: AdStatus,
        platformId: String = "-1",
        adType: AdType,
        cpmValue: Int = 0,
        errorCode: String = "0"
    ) {
        // 激活行为判断
        if (status == AdStatus.AdLoaded) {
            // Every load raises the total, whatever its type or cpm.
            val totalCountCache = AdLocalCache.currentTotalAdCount
            AdLocalCache.currentTotalAdCount = totalCountCache + 1
            when (adType) {
                AdType.TYPE_SPLASH -> {
                    // "in 1..cpmValue" holds only when the threshold is at least 1 and at most
                    // cpmValue, so a threshold of 0 turns counting off for that type. For example,
                    // a threshold of 5 counts a cpm of 8 but not a cpm of 4.
                    if (ReportBehaviorCache.splashCpmValue in 1..cpmValue) {
                        AdLocalCache.currentAdValueCount = AdLocalCache.currentAdValueCount + 1
                    }
                }
                AdType.TYPE_FEED -> {
                    if (ReportBehaviorCache.feedCpmValue in 1..cpmValue) {
                        AdLocalCache.currentAdValueCount = AdLocalCache.currentAdValueCount + 1
                    }
                }

                AdType.TYPE_INSERT -> {
                    if (ReportBehaviorCache.insertCpmValue in 1..cpmValue) {
                        AdLocalCache.currentAdValueCount = AdLocalCache.currentAdValueCount + 1
                    }
                }
                AdType.TYPE_VIDEO -> {
                    if (ReportBehaviorCache.videoCpmValue in 1..cpmValue) {
                        AdLocalCache.currentAdValueCount = AdLocalCache.currentAdValueCount + 1
                    }
                }
                else -> {}
            }
            // Runs after both counters are updated, once per load; canReportActive still decides
            // whether a report is sent.
            reportActivation()
        }
        // Launched for every status, including AdLoaded.
        getScope().launch { sendAdStatusReport(cpmValue, status, adType, requestId, platformId, errorCode) }
    }

    /**
     * 解析数值字符串为整数
     */
    fun String?.parseCpm(): Int {
        // Null or empty text gives 0; other non-numeric text makes toFloat throw
        // NumberFormatException.
        if (this.isNullOrEmpty()) return 0
        // The fraction is truncated toward zero, so "12.9" gives 12.
        return this.toFloat().toInt()
    }

    /**
     * 设备信息上报
     */
    fun reportDeviceInfo() {
        // 防止多次上报
        if (AdLocalCache.sysInfoReported) return
        // 开始上报
        AdLog.info("CJAdSdk.AdReport", "开始上报设备信息。}")
        // The report is asynchronous; this call returns right after logging.
        getScope().launch { sendDeviceInfoReport() }
    }
}
