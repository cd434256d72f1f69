package ad.feed

import ad.manager.AdRenderCallback
import ad.manager.FeedAd

/**
 * A deferred step of the local feed ad. Kind 8: reports [ad] rendered to the [callback] if the
 * [renderer]'s activity is still alive.
 */
class DelayedRenderSuccess(
    private val kind: Int, private val callback: AdRenderCallback, private val ad: FeedAd, private val renderer: LocalFeedRenderer
) : Runnable {
    override fun run() {
        if (kind == 8) {
            val activity = renderer.activity
            if (!activity.isFinishing && !activity.isDestroyed) {
                callback.onRenderSuccess(ad)
            }
        }
    }
}
