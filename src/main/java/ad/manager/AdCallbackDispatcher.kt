package ad.manager

import android.app.Activity
import app.ui.common.AdLog

/**
 * 按kind区分的回调：0会把host从autoReleaseMap中移除，其余不做处理
 */
class AdCallbackDispatcher(
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(params: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects an Activity; any other argument throws ClassCastException.
                val host = params as Activity
                AdLog.log("CJAdSdk.AdAutoRelease", "${host.javaClass.name} onRelease called, remove from autoReleaseMap")
                AdLoader.autoReleaseMap.remove(host)
            }

            // Kinds 1 and 2 only check the cast, and a non-FeedAd argument throws. Other kinds
            // require a Number and discard it.
            1, 2 -> {
                params as FeedAd
            }

            else -> {
                (params as Number).toInt()
            }
        }
    }

    companion object {
        val releaseHost = AdCallbackDispatcher(0)
        val adLoaded = AdCallbackDispatcher(1)
        val adShown = AdCallbackDispatcher(2)
    }
}
