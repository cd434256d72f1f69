package splash

import ad.manager.FeedAd
import android.view.View
import com.bytedance.sdk.openadsdk.CSJSplashAd

/** An SDK splash ad and its view. */
class SplashAdWrapper(val splashAd: CSJSplashAd, private val requestId: String) : FeedAd {
    override fun getRequestId(): String = requestId
    override fun destroy() {}
    override fun getAdView(): View? = splashAd.splashView
}
