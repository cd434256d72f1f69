/*
 * Bridges the SDK's render events to an AdRenderCallback: on success it shows the wrapper's own
 * view, not the one the SDK passes, while failures and clicks pass straight through.
 */
package ad.feed

import ad.manager.AdRenderCallback
import android.view.View
import app.ui.common.AdLog
import app.ui.common.DisplayUtils
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/** Puts a rendered SDK feed ad into the renderer's container and reports render, click and failure. */
class ExpressRenderListener(
    private val callback: AdRenderCallback,
    private val wrapper: TtFeedAdWrapper,
    private val renderer: TtFeedAdRenderer
) : MediationExpressRenderListener {

    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        val adView = wrapper.getAdView()
        // A missing view turns the SDK's success into a render error with code -1, so nothing is
        // reported as shown.
        if (adView == null) {
            callback.onRenderError(-1, "ad view is null")
            return
        }
        // addView throws if the view still has a parent, hence this step first; removeAllViews
        // keeps a single ad in the container.
        DisplayUtils.detach(adView)
        renderer.adContainer.removeAllViews()
        renderer.adContainer.addView(adView)
        callback.onRenderSuccess(wrapper)
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        callback.onRenderError(code, msg ?: "")
    }

    override fun onAdClick() {
        callback.onAdClicked(wrapper)
    }

    override fun onAdShow() {
        AdLog.debug("CJAdSdk.AdLoad.Feed", "FeedAd show, requestId ${wrapper.getRequestId()}")
    }
}
