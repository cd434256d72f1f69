package reward

import ad.manager.FeedAd
import android.view.View
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** An SDK reward video ad; the SDK shows it in its own page and frees it itself. */
class RewardAdWrapper(val ttAd: TTRewardVideoAd, private val requestId: String) : FeedAd {
    override fun getRequestId(): String = requestId
    override fun destroy() {}
    override fun getAdView(): View? = null
}
