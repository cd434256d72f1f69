/*
 * Builds one renderer and one AdShowCallback (kind 1, logged as "sdk") per container, then either
 * reuses a pooled TtFeedAdWrapper at once or suspends on a TtFeedAdLoader sized to the container
 * width; either way onAdLoaded fires before the ad is rendered, and a failed load ends in
 * onAdFinished with nothing rendered.
 */
package ad.manager

import ad.feed.TtFeedAdLoader
import ad.feed.TtFeedAdRenderer
import ad.feed.TtFeedAdWrapper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ui.common.AdLog
import kotlinx.coroutines.launch

/**
 * The SDK feed path of [AdLoader.loadFeedAd], run once the container is laid out (its width is
 * the ad width): a pooled SDK ad first, otherwise a fresh load in [AdLoader.scope].
 */
class FeedAdLayoutAction(
    private val onAdLoaded: (FeedAd) -> Unit,
    private val onAdShown: (FeedAd, Int, Int) -> Unit,
    private val onAdFinished: () -> Unit
) : (FragmentActivity, ViewGroup) -> Unit {

    override fun invoke(hostActivity: FragmentActivity, adContainer: ViewGroup) {
        val autoReleaser = AdLoader.getAutoReleaser(hostActivity)
        val renderer = TtFeedAdRenderer(adContainer, hostActivity)
        val callback = AdShowCallback(onAdShown, autoReleaser, onAdFinished, 1)
        // findLast takes the most recently pooled SDK ad; it is removed after show so a later call
        // cannot take it again, and the return skips the fresh load.
        AdLoader.adPool.findLast { it is TtFeedAdWrapper }?.let {
            AdLog.log("CJAdSdk.AdLoad", "load ad success from adPool. ")
            onAdLoaded(it)
            renderer.show(it, callback)
            AdLoader.adPool.remove(it)
            return
        }
        AdLog.log("CJAdSdk.AdLoad", "start to load ad . ")
        val loader = TtFeedAdLoader(adContainer.width)
        AdLoader.scope.launch {
            val result = loader.load(hostActivity)
            if (result is AdSuccess) {
                AdLog.log("CJAdSdk.AdLoad", "load ad success, start to render. ")
                onAdLoaded(result.ad)
                renderer.show(result.ad, callback)
            } else {
                AdLog.log("CJAdSdk.AdLoad", "load ad failure. $result")
                onAdFinished()
            }
        }
    }
}
