package ad.manager

/**
 * Only this result makes AdLoader render; it carries the loaded ad.
 */
data class AdSuccess(val ad: FeedAd) : AdResult {
    override fun toString(): String = "Success(ad=$ad)"
}
