/*
 * Plays an SDK full-screen video ad over an activity and passes the SDK's show, bar-click and
 * close events on to the render callback. Video completion and skips report nothing.
 */
package interstitial

import ad.manager.AdRenderCallback
import ad.manager.FeedAd
import ad.manager.FeedAdRenderable
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Shows an SDK interstitial over [activity]. */
class InterstitialAdRenderer(val activity: Activity) : FeedAdRenderable {

    override fun render(ad: FeedAd, callback: AdRenderCallback) {
        // Throws ClassCastException when handed any FeedAd other than an InterstitialAdWrapper.
        val wrapper = ad as InterstitialAdWrapper
        wrapper.ttAd.setFullScreenVideoAdInteractionListener(
            object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() = callback.onRenderSuccess(wrapper)
                override fun onAdVideoBarClick() = callback.onAdClicked(wrapper)
                override fun onAdClose() = callback.onAdClosed(wrapper)
                override fun onVideoComplete() {}
                override fun onSkippedVideo() {}
            }
        )
        // Render success comes later, from onAdShow, not from this call returning.
        wrapper.ttAd.showFullScreenVideoAd(activity)
    }
}
