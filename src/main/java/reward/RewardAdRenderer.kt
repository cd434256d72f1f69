/*
 * Hooks the SDK reward video's events to the reward callback and then starts playback over the
 * activity. Show, bar click and close pass straight through, a video error reports -1, and
 * completion and skipping report nothing.
 */
package reward

import ad.manager.FeedAd
import ad.manager.RewardRenderCallback
import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** Shows an SDK reward video over [activity] and reports whether the reward arrived. */
class RewardAdRenderer(val activity: Activity) {

    fun show(ad: FeedAd, callback: RewardRenderCallback) {
        val wrapper = ad as RewardAdWrapper
        wrapper.ttAd.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() = callback.onRenderSuccess(wrapper)
            override fun onAdVideoBarClick() = callback.onAdClicked(wrapper)
            override fun onAdClose() = callback.onAdClosed(wrapper)
            override fun onVideoComplete() {}
            override fun onVideoError() = callback.onRenderError(-1, "reward video error")
            // Only the SDK's validity flag reaches the callback; rewardType and extraInfo are
            // dropped.
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) =
                callback.onRewardVerify(isRewardValid)

            override fun onSkippedVideo() {}
        })
        wrapper.ttAd.showRewardVideoAd(activity)
    }
}
