package com.ralterix.android.ad.repository.localcache

/** The ad server's activation rule (ReportBehaviorBean), kept across starts. */
object ReportBehaviorCache {
    var activeAdCount: Int by mmkvInt("cj_ad_active_ad_count")
    var activeValueCount: Int by mmkvInt("cj_ad_active_value_count")
    var splashCpmValue: Int by mmkvInt("cj_ad_splash_cpm")
    var feedCpmValue: Int by mmkvInt("cj_ad_feed_cpm")
    var insertCpmValue: Int by mmkvInt("cj_ad_insert_cpm")
    var videoCpmValue: Int by mmkvInt("cj_ad_video_cpm")

    /** Activation may be reported: not yet done, and enough ads (and valued ads) were loaded. */
    fun canReportActive(): Boolean = !AdLocalCache.activeReported &&
        AdLocalCache.currentTotalAdCount >= activeAdCount && AdLocalCache.currentAdValueCount >= activeValueCount
}
