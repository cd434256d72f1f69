package app.ad

import app.ad.result.SafeAdCall
import app.ad.task.AccessCpmReportFlagTask
import app.ad.task.ActiveReportScheduler
import app.ad.task.AdConfigSaver
import app.ad.task.AdLoopPlayBeanSaver
import app.ad.task.NoOpTask
import app.ad.task.ReActiveReportedTask
import app.ad.task.ReportBehaviorSaver
import app.ad.task.AdSessionImpl
import app.ad.task.SysInfoReportedTask
import app.ad.task.reportDeviceInfo
import app.ad.task.reportTotalCpm
import com.ralterix.android.ad.network.ApiResponse
import com.ralterix.android.ad.repository.localcache.AdLocalCache

// The report bodies AdReporter and CjAdSdk.init launch: each call goes through SafeAdCall.safeCall,
// and a task of app.ad.task saves the answer or sets the report flag on success.

private fun adSession() = AdSessionHolder.getSession() as AdSessionImpl

@Suppress("UNCHECKED_CAST")
private fun <T> task(task: Any) = task as suspend (ApiResponse<T>) -> Unit

/** Fetches the ad config, the activation rule and the local feed rotation, and saves them. */
suspend fun fetchAdConfig() {
    val session = adSession()
    SafeAdCall.safeCall({ session.api.adConfig(session.baseFields()) }, task(AdConfigSaver(2, null)))
    SafeAdCall.safeCall({ session.api.reportBehavior(session.baseFields()) }, task(ReportBehaviorSaver(2, null)))
    SafeAdCall.safeCall({ session.api.loopPlay(session.baseFields()) }, task(AdLoopPlayBeanSaver(2, null)))
}

/** 激活上报, then the re-activation a day later, then the total cpm once. */
suspend fun sendActivationReport() {
    val session = adSession()
    val fields = session.baseFields().apply {
        put("totalAdCount", AdLocalCache.currentTotalAdCount.toString())
        put("adValueCount", AdLocalCache.currentAdValueCount.toString())
    }
    if (!AdLocalCache.activeReported) {
        SafeAdCall.safeCall({ session.api.reportActive(fields) }, task(ActiveReportScheduler(2, null)))
    } else if (!AdLocalCache.reActiveReported && System.currentTimeMillis() >= AdLocalCache.reActiveReportTime) {
        SafeAdCall.safeCall({ session.api.reportReActive(fields) }, task(ReActiveReportedTask(2, null)))
    }
    if (AdLocalCache.activeReported && !AdLocalCache.accessCpmReported) {
        SafeAdCall.safeCall({ reportTotalCpm(session) as ApiResponse<Any> }, task(AccessCpmReportFlagTask(2, null)))
    }
}

/** 广告请求上报: the request [requestNo] of an ad of [type] reached [progress]. */
suspend fun sendAdRequestReport(progress: Int, type: AdType, requestNo: String) {
    val session = adSession()
    val fields = session.baseFields().apply {
        put("requestNo", requestNo)
        put("adType", type.name)
        put("progress", progress.toString())
    }
    SafeAdCall.safeCall({ session.api.reportAdRequest(fields) }, task(NoOpTask(2, null)))
}

/** 广告状态上报; a loaded ad's [cpm] adds to the total. */
suspend fun sendAdStatusReport(
    cpm: Int, status: AdStatus, type: AdType, requestId: String, platformId: String, errorCode: String
) {
    if (status == AdStatus.AdLoaded) AdLocalCache.totalCpm = AdLocalCache.totalCpm + cpm
    val session = adSession()
    val fields = session.baseFields().apply {
        put("requestId", requestId)
        put("status", status.name)
        put("adType", type.name)
        put("platformId", platformId)
        put("cpm", cpm.toString())
        put("errorCode", errorCode)
    }
    SafeAdCall.safeCall({ session.api.reportAdStatus(fields) }, task(NoOpTask(2, null)))
}

/**
 * 设备信息上报, once per device: app.ad.task.reportDeviceInfo, then SysInfoReportedTask.
 */
suspend fun sendDeviceInfoReport() {
    val session = adSession()
    SafeAdCall.safeCall({ reportDeviceInfo(session) as ApiResponse<Any> }, task(SysInfoReportedTask(2, null)))
}
