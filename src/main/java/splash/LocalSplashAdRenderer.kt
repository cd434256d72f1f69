/*
 * Loads the local splash picture on the IO dispatcher inside the ad loader's scope, replaces the
 * container's views with layout_local_splash, and reports success before the countdown starts. A
 * loop updates the skip label once a second and stops early if the ad has already closed or the
 * activity is destroyed. Every close, by skip or by the end of the count, goes through close,
 * which lets onAdClosed fire only once.
 */
package splash

import ad.manager.AdLoader
import ad.manager.AdRenderCallback
import ad.manager.FeedAd
import ad.manager.FeedAdRenderable
import ad.manager.AdHost
import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.listener.ActionClickListener
import com.xnxzmkj.xhide.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a local splash ad in [container]: its picture with a skip button that counts down
 * [SHOW_SECONDS]; the skip or the end of the count closes it, a tap on the picture opens its
 * jump target.
 */
class LocalSplashAdRenderer(val container: FrameLayout, val activity: Activity) : FeedAdRenderable {

    /**
     * Set by the first close and never reset; the countdown and any later close both check it.
     */
    private var closed = false

    override fun render(ad: FeedAd, callback: AdRenderCallback) {
        val wrapper = ad as LocalSplashAdWrapper
        val bean = wrapper.insertBean
        AdLoader.scope.launch {
            val bitmap = try {
                withContext(Dispatchers.IO) { AdHost.imageLoader().loadBitmap(activity, bean.url) }
            } catch (e: Exception) {
                callback.onRenderError(-1, e.message ?: "")
                return@launch
            }
            // The container is passed for layout params but the view is not attached yet; addView
            // follows once the old views are removed.
            val view = LayoutInflater.from(activity).inflate(R.layout.layout_local_splash, container, false)
            val ivImage = view.findViewById<ImageView>(R.id.iv_image)
            val tvSkip = view.findViewById<TextView>(R.id.tv_skip)
            AdHost.imageLoader().showImage(bitmap, ivImage, bean.url?.contains(".gif") == true)
            ivImage.setOnClickListener { v ->
                callback.onAdClicked(wrapper)
                ActionClickListener(5, bean, activity).onClick(v)
            }
            tvSkip.setOnClickListener { close(wrapper, callback) }
            container.removeAllViews()
            container.addView(view)
            callback.onRenderSuccess(wrapper)
            // With SHOW_SECONDS at 5, the label shows 5, 4, 3, 2 and 1 for one second each, so an
            // untouched ad closes about five seconds after success.
            for (left in SHOW_SECONDS downTo 1) {
                tvSkip.text = "跳过 $left"
                delay(1000L)
                // A skip during the delay has already set closed, so the loop exits without a
                // second close. A destroyed activity ends the loop with no onAdClosed.
                if (closed || activity.isDestroyed) return@launch
            }
            close(wrapper, callback)
        }
    }

    private fun close(wrapper: LocalSplashAdWrapper, callback: AdRenderCallback) {
        // Keeps the skip and the end of the countdown from both reporting a close.
        if (closed) return
        closed = true
        container.removeAllViews()
        callback.onAdClosed(wrapper)
    }

    private companion object {
        const val SHOW_SECONDS = 5
    }
}
