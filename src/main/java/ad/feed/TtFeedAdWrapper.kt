/*
 * Adapts a TTFeedAd to FeedAd, keeping the loader's request id and passing destroy and view
 * lookups to the SDK ad.
 */
package ad.feed

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import ad.manager.FeedAd

class TtFeedAdWrapper(val ttFeedAd: TTFeedAd, private val requestId: String) : FeedAd {
    override fun getRequestId(): String = requestId

    override fun destroy() {
        ttFeedAd.destroy()
    }

    override fun getAdView(): View? = ttFeedAd.adView
}
