/*
 * Reacts to the SDK feed ad's dislike menu: showing and cancelling only log the wrapper's request
 * id, while a chosen reason removes the ad from the container and reports the wrapper closed.
 */
package ad.feed

import ad.manager.AdRenderCallback
import app.ui.common.AdLog
import com.bytedance.sdk.openadsdk.TTAdDislike

/** The SDK feed ad's dislike menu: a picked reason empties the container and closes the ad. */
class DislikeListener(
    private val callback: AdRenderCallback,
    private val wrapper: TtFeedAdWrapper,
    private val renderer: TtFeedAdRenderer
) : TTAdDislike.DislikeInteractionCallback {

    override fun onShow() {
        AdLog.debug("CJAdSdk.AdLoad.Feed", "dislike show, requestId ${wrapper.getRequestId()}")
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        AdLog.debug("CJAdSdk.AdLoad.Feed", "dislike selected $value, requestId ${wrapper.getRequestId()}")
        // The view is removed here, not by the callback; AdShowCallback's close only drops and
        // destroys the ad.
        renderer.adContainer.removeAllViews()
        callback.onAdClosed(wrapper)
    }

    override fun onCancel() {
        AdLog.debug("CJAdSdk.AdLoad.Feed", "dislike cancel, requestId ${wrapper.getRequestId()}")
    }
}
