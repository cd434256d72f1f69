/*
 * Puts an already rendered SDK splash view into the container and passes its show, click and close
 * events on to the render callback. Success is reported when the SDK says the splash showed, not
 * when the view is added.
 */
package splash

import ad.manager.AdRenderCallback
import ad.manager.FeedAd
import ad.manager.FeedAdRenderable
import android.widget.FrameLayout
import app.ui.common.DisplayUtils
import com.bytedance.sdk.openadsdk.CSJSplashAd

/** Shows an SDK splash ad in [container]; its close empties the container. */
class SplashAdRenderer(val container: FrameLayout) : FeedAdRenderable {

    override fun render(ad: FeedAd, callback: AdRenderCallback) {
        val wrapper = ad as SplashAdWrapper
        val splashView = wrapper.getAdView()
        // A missing view fails at once with -1, before any listener is set or the container is
        // touched.
        if (splashView == null) {
            callback.onRenderError(-1, "splash view is null")
            return
        }
        wrapper.splashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) = callback.onRenderSuccess(wrapper)
            override fun onSplashAdClick(ad: CSJSplashAd?) = callback.onAdClicked(wrapper)
            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                container.removeAllViews()
                callback.onAdClosed(wrapper)
            }
        })
        DisplayUtils.detach(splashView)
        // Old container content is removed so only the splash view shows.
        container.removeAllViews()
        container.addView(splashView)
    }
}
