package androidx.room

import ad.feed.LocalFeedRenderer
import ad.manager.AdRenderCallback
import ad.manager.FeedAd

/**
 * A deferred step of the local feed ad (the release build parked it under this package). Kind 8:
 * reports [b] rendered to the callback [a] if the renderer [c]'s activity is still alive.
 */
class e(private val kind: Int, private val a: Any?, private val b: Any?, private val c: Any?) : Runnable {
    override fun run() {
        if (kind == 8) {
            val activity = (c as LocalFeedRenderer).activity
            if (!activity.isFinishing && !activity.isDestroyed) {
                (a as AdRenderCallback).onRenderSuccess(b as FeedAd)
            }
        }
    }
}
