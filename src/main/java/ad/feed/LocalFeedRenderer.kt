/*
 * Renders a LocalFeedAdWrapper into the given container. It inflates the local feed layout and
 * wires click and close listeners to the render callback. It then launches loadImages, which
 * downloads both pictures and attaches the view.
 */
package ad.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.listener.ActionClickListener
import app.ui.listener.RewardClickListener
import com.xnxzmkj.xhide.R
import ad.manager.AdRenderCallback
import ad.manager.FeedAd
import ad.manager.FeedAdRenderable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalFeedRenderer(val container: ViewGroup, activity: FragmentActivity) : FeedAdRenderable {
    val activity: Activity = activity
    /**
     * Built lazily from the process lifecycle, so image loading is not cancelled when this
     * activity is destroyed.
     */
    private val scope: LifecycleCoroutineScope by lazy(ProcessLifecycleScopeFactory.instance)

    override fun render(ad: FeedAd, callback: AdRenderCallback) {
        // Only LocalFeedAdWrapper is accepted; any other FeedAd throws ClassCastException.
        renderLocalFeed(ad as LocalFeedAdWrapper, callback)
    }

    fun renderLocalFeed(wrapper: LocalFeedAdWrapper, renderCallback: AdRenderCallback) {
        // Inflated without a parent; loadImages adds it to the container only after both downloads
        // succeed.
        val adView = LayoutInflater.from(activity).inflate(R.layout.fragment_local_feed, null)
        val bean = wrapper.feedBean
        val ivTop = adView.findViewById<ImageView>(R.id.iv_1)
        val ivBottom = adView.findViewById<ImageView>(R.id.iv_2)
        val templateContainer = adView.findViewById<FrameLayout>(R.id.layout_template)
        val ivClose = adView.findViewById<View>(R.id.iv_close)

        adView.setOnClickListener(ActionClickListener(3, renderCallback, wrapper))
        ivClose.setOnClickListener(
            RewardClickListener(3, this, renderCallback, wrapper)
        )

        // Runs on Main because loadImages touches views once its IO downloads return.
        scope.launch(Dispatchers.Main) {
            loadImages(
                this@LocalFeedRenderer, adView, ivTop, bean, ivBottom, templateContainer,
                renderCallback, wrapper
            )
        }
    }
}
