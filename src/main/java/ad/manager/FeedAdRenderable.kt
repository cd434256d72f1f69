package ad.manager

/** Shows a loaded ad of its kind and tells [AdRenderCallback] how it went. */
interface FeedAdRenderable {
    fun render(ad: FeedAd, callback: AdRenderCallback)

    /** The show AdLoader calls: renders the ad. */
    fun show(ad: FeedAd, callback: AdRenderCallback) = render(ad, callback)
}
