package ad.manager

/** What a renderer reports about one ad. */
interface AdRenderCallback {
    /** The ad is on screen. */
    fun onRenderSuccess(ad: FeedAd)

    /** The ad could not be shown. */
    fun onRenderError(code: Int, msg: String)

    /** The user tapped the ad. */
    fun onAdClicked(ad: FeedAd)

    /** The ad was closed (close button, dislike, skip or end). */
    fun onAdClosed(ad: FeedAd)
}
