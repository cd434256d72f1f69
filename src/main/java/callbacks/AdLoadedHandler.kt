package callbacks

import ad.manager.FeedAd
import bean.AdBean

/**
 * Stores the given ad in the AdBean and marks it as loaded.
 */
class AdLoadedHandler(
    private val adState: AdBean
) : (FeedAd, Int, Int) -> Unit {
    /**
     * index and total are unused; isLoading clears only after the ad is stored.
     */
    override fun invoke(ad: FeedAd, index: Int, total: Int) {
        adState.feedAd = ad
        adState.isLoaded = true
        adState.isLoading = false
    }
}
