package callbacks

import ad.manager.FeedAd

/** A callback that does nothing with the given ad. */
object NoOpAdCallback : (FeedAd) -> Unit {
    /**
     * Empty body: the ad is neither stored nor released here.
     */
    override fun invoke(ad: FeedAd) {
    }
}
