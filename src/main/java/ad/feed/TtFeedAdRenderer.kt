/*
 * Renders a TT feed ad in express mode. Dislike and render events go to listeners that share the
 * callback, the wrapper and this renderer.
 */
package ad.feed

import android.app.Activity
import android.view.ViewGroup
import ad.manager.AdRenderCallback
import ad.manager.FeedAd
import ad.manager.FeedAdRenderable

class TtFeedAdRenderer(val adContainer: ViewGroup, val activity: Activity) : FeedAdRenderable {
    companion object {
        @JvmField
        val renderedContainers = HashSet<Any>()
    }

    override fun render(ad: FeedAd, callback: AdRenderCallback) {
        renderExpress(ad as TtFeedAdWrapper, callback)
    }

    fun renderExpress(
        wrapper: TtFeedAdWrapper, renderCallback: AdRenderCallback
    ) {
        val ttFeedAd = wrapper.ttFeedAd
        // Non-express ads fail at once with code -1 and are never rendered.
        if (ttFeedAd.mediationManager.isExpress) {
            ttFeedAd.setDislikeCallback(activity, DislikeListener(renderCallback, wrapper, this))
            // Both listeners are in place before render is called.
            ttFeedAd.setExpressRenderListener(
                ExpressRenderListener(renderCallback, wrapper, this)
            )
            ttFeedAd.render() //调用render开始渲染广告
        } else {
            renderCallback.onRenderError(-1, "自渲染暂不支持")
        }
    }

}
