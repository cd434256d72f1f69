package interstitial

import ad.manager.FeedAd
import android.view.View
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** An SDK interstitial (full-screen video) ad; the SDK shows it in its own page and frees it itself. */
class InterstitialAdWrapper(val ttAd: TTFullScreenVideoAd, private val requestId: String) : FeedAd {
    override fun getRequestId(): String = requestId
    override fun destroy() {}
    override fun getAdView(): View? = null
}
