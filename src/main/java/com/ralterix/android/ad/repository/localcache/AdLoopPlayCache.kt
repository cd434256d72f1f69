package com.ralterix.android.ad.repository.localcache

/** The ad server's rotation rule for local feed ads. */
object AdLoopPlayCache {
    /** A local feed ad shows on every n-th request; 0 or 1 means on every request. */
    var feedLoopCount: Int by mmkvInt("cj_ad_feed_loop_count")

    private var feedRequestCount = 0

    /** Counts this request and tells whether a local feed ad may load for it. */
    @Synchronized
    fun canLoadLocalFeed(): Boolean {
        val loop = feedLoopCount
        feedRequestCount++
        return loop <= 1 || feedRequestCount % loop == 1
    }
}
