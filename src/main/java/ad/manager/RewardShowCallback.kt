package ad.manager

import android.app.Activity
import app.ui.common.AdLog

/**
 * Render callback of an SDK reward ad. The SDK may call back off the main thread, so every outcome
 * runs on [activity]'s UI thread: shown → [onAdShow]; on close [onAdApply] if the reward arrived,
 * else [onAdRevoked] with -1; a render error revokes with its code.
 */
class RewardShowCallback(
    private val activity: Activity,
    private val onAdShow: () -> Unit,
    private val onAdApply: () -> Unit,
    private val onAdRevoked: (Int) -> Unit
) : RewardRenderCallback {

    private var rewardValid = false

    override fun onRewardVerify(rewardValid: Boolean) {
        this.rewardValid = rewardValid
    }

    override fun onRenderSuccess(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Reward", "reward ad show.")
        activity.runOnUiThread { onAdShow() }
    }

    override fun onRenderError(code: Int, msg: String) {
        AdLog.log("CJAdSdk.AdLoad.Reward", "reward ad render failed, code $code, message $msg")
        activity.runOnUiThread { onAdRevoked(code) }
    }

    override fun onAdClicked(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Reward", "reward ad clicked.")
    }

    override fun onAdClosed(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Reward", "reward ad closed, reward valid $rewardValid")
        val valid = rewardValid
        activity.runOnUiThread { if (valid) onAdApply() else onAdRevoked(-1) }
    }
}
