/*
 * Loads the local interstitial's picture on the IO dispatcher inside the ad loader's scope, then
 * shows it in a translucent dialog built from dialog_local_insert and reports success after show.
 * A failed image load, or an activity that is finishing or destroyed when the picture arrives,
 * goes to onRenderError with code -1 and no dialog.
 */
package interstitial

import ad.manager.AdLoader
import ad.manager.AdRenderCallback
import ad.manager.FeedAd
import ad.manager.FeedAdRenderable
import ad.manager.AdHost
import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.ui.listener.ActionClickListener
import com.xnxzmkj.xhide.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a local interstitial over [activity]: its picture in a full-screen dialog; a tap on the
 * picture opens the jump target, the close icon (or back) closes it.
 */
class LocalInterstitialAdRenderer(val activity: Activity) : FeedAdRenderable {

    override fun render(ad: FeedAd, callback: AdRenderCallback) {
        val wrapper = ad as LocalInterstitialAdWrapper
        val bean = wrapper.insertBean
        AdLoader.scope.launch {
            val bitmap = try {
                withContext(Dispatchers.IO) { AdHost.imageLoader().loadBitmap(activity, bean.url) }
            } catch (e: Exception) {
                callback.onRenderError(-1, e.message ?: "")
                return@launch
            }
            // Checked after the load because the picture can arrive after the activity has gone,
            // and a dialog cannot be shown on a dead window.
            if (activity.isFinishing || activity.isDestroyed) {
                callback.onRenderError(-1, "activity is finishing")
                return@launch
            }
            val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_local_insert, null)
            val ivImage = view.findViewById<ImageView>(R.id.iv_image)
            // The gif flag is a plain substring test on the url, and a null url counts as not a
            // gif.
            AdHost.imageLoader().showImage(bitmap, ivImage, bean.url?.contains(".gif") == true)
            ivImage.setOnClickListener { v ->
                callback.onAdClicked(wrapper)
                // The click is reported first, then the bean goes to ActionClickListener with 5 to
                // open its target.
                ActionClickListener(5, bean, activity).onClick(v)
            }
            view.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
            dialog.setContentView(view)
            // The dismiss listener, not the close icon's handler, reports onAdClosed, so a close
            // by the icon and a close by back both reach it.
            dialog.setOnDismissListener { callback.onAdClosed(wrapper) }
            dialog.show()
            callback.onRenderSuccess(wrapper)
        }
    }
}
