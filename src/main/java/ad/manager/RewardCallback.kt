package ad.manager

import app.ui.common.AdLog

/**
 * Render callback of a local reward ad: on shown [onAdShow]; on close [onAdApply] if the reward was
 * earned, else [onAdRevoked] with -1; a render error revokes with its code.
 */
class RewardCallback(
    private val onAdApply: () -> Unit,
    private val onAdRevoked: (Int) -> Unit,
    private val onAdShow: () -> Unit
) : RewardRenderCallback {

    private var rewardValid = false

    override fun onRewardVerify(rewardValid: Boolean) {
        this.rewardValid = rewardValid
    }

    override fun onRenderSuccess(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Reward", "local reward ad show.")
        onAdShow()
    }

    override fun onRenderError(code: Int, msg: String) {
        AdLog.log("CJAdSdk.AdLoad.Reward", "local reward ad render failed, code $code, message $msg")
        onAdRevoked(code)
    }

    override fun onAdClicked(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Reward", "local reward ad clicked.")
    }

    override fun onAdClosed(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Reward", "local reward ad closed, reward valid $rewardValid")
        if (rewardValid) onAdApply() else onAdRevoked(-1)
    }
}
