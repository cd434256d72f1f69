package ad.feed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ad.manager.AdRenderCallback
import ad.manager.AdHost
import app.ui.common.AdLog
import app.ui.common.DisplayUtils
import app.ui.common.LoggerRegistry
import com.ralterix.android.ad.repository.model.FeedBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

internal suspend fun CoroutineScope.loadImages(
    renderer: LocalFeedRenderer, adView: View, ivTop: ImageView, bean: FeedBean,
    ivBottom: ImageView, templateContainer: FrameLayout,
    renderCallback: AdRenderCallback, wrapper: LocalFeedAdWrapper
): Unit = supervisorScope {
    // Both downloads start before either is awaited, so they run side by side on IO. A failed
    // one fails only its own await (the supervisor keeps it from cancelling the caller's launch).
    val deferredTop = async(Dispatchers.IO) { loadTopUrl(renderer, bean) }
    val deferredBottom = async(Dispatchers.IO) { loadUrl(renderer, bean) }
    try {
        AdLog.debug("CJAdSdk.AdLoad.Feed", "start to download images from FeedAdBean.")
        // If either download throws, nothing is shown; the error is logged and reported below.
        val bitmaps = listOf(deferredTop, deferredBottom).awaitAll()
        AdLog.debug("CJAdSdk.AdLoad.Feed", "download images from FeedAdBean completed .")

        renderer.container.visibility = View.VISIBLE
        renderer.container.removeAllViews()
        // addView throws if adView still has a parent, so it must be detached first.
        DisplayUtils.detach(adView)
        renderer.container.addView(adView)

        // A URL counts as GIF if ".gif" appears anywhere in it. A null URL counts as not GIF.
        AdHost.imageLoader().showImage(
            bitmaps.getOrNull(0), ivTop, bean.topUrl?.contains(".gif") == true
        )
        AdHost.imageLoader().showImage(
            bitmaps.getOrNull(1), ivBottom, bean.url?.contains(".gif") == true
        )

        val templateBinder = FeedTemplateBinder()
        val templateView = templateBinder.inflate(LayoutInflater.from(renderer.activity), bean.layoutRes)
        templateBinder.bindClick(renderer.activity, bean)
        templateContainer.addView(templateView)

        // Success is reported 350 ms after the views are attached.
        renderer.container.postDelayed(
            DelayedRenderSuccess(8, renderCallback, wrapper, renderer), 350L
        )
    } catch (e: Exception) {
        LoggerRegistry.logger.setTag("CJAdSdk.AdLoad.Feed")
        LoggerRegistry.logger.logThrowable(e)
        renderCallback.onRenderError(-1, e.message ?: "")
    }
}
