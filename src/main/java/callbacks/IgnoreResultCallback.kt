package callbacks

import ad.manager.FeedAd

/** A callback that ignores the given ad. */
object IgnoreResultCallback : (FeedAd) -> Unit {
    /**
     * Empty body: the given ad is discarded without being stored.
     */
    override fun invoke(ad: FeedAd) {
    }
}
