package app.ad.task

import com.ralterix.android.ad.repository.localcache.AdLocalCache

suspend fun reportTotalCpm(
    repository: ReportRepository,
): Any? {
    val api = ReportRepository.getApi(repository)
    val adLocalCache = AdLocalCache
    // eventType is fixed at "3"; totalCpm is read from the local cache at the moment of the call.
    val fields = hashMapOf(
        "oaid" to adLocalCache.oaid,
        "eventType" to "3",
        "totalCpm" to adLocalCache.totalCpm.toString(),
    )
    return api.reportTotalCpm(fields)
}
