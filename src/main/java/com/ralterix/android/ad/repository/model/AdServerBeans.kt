package com.ralterix.android.ad.repository.model

import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache
import com.ralterix.android.ad.repository.localcache.ReportBehaviorCache

/** The ad server's answer to a black status report: [isBlack] "1" marks this device black. */
class BlackBean(val isBlack: String? = null)

/** The ad settings of this app at the ad server. */
class AdConfigBean(val businessId: String? = null, val blackType: String? = null) {
    fun save() {
        AdConfigCache.businessId = businessId.orEmpty()
        AdConfigCache.blackType = blackType.orEmpty()
    }
}

/**
 * When the app reports its activation: after [activeAdCount] loaded ads of which [activeValueCount]
 * reached their kind's cpm threshold ([splashCpm], [feedCpm], [insertCpm], [videoCpm]).
 */
class ReportBehaviorBean(
    val activeAdCount: Int = 0,
    val activeValueCount: Int = 0,
    val splashCpm: Int = 0,
    val feedCpm: Int = 0,
    val insertCpm: Int = 0,
    val videoCpm: Int = 0
) {
    fun save() {
        ReportBehaviorCache.activeAdCount = activeAdCount
        ReportBehaviorCache.activeValueCount = activeValueCount
        ReportBehaviorCache.splashCpmValue = splashCpm
        ReportBehaviorCache.feedCpmValue = feedCpm
        ReportBehaviorCache.insertCpmValue = insertCpm
        ReportBehaviorCache.videoCpmValue = videoCpm
    }
}

/** The rotation rule of local feed ads: one on every [feedLoopCount]-th request. */
class AdLoopPlayBean(val feedLoopCount: Int = 0) {
    fun save() {
        AdLoopPlayCache.feedLoopCount = feedLoopCount
    }
}
