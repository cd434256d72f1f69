package reward

import ad.manager.LocalRewardListenerHolder
import ad.manager.FeedAd
import ad.manager.LocalRewardListener
import ad.manager.RewardRenderCallback
import android.app.Activity
import com.ralterix.android.ad.activity.LocalRewardActivity

/**
 * Shows a local reward ad in LocalRewardActivity, whose outcome comes back through
 * [LocalRewardListenerHolder.listener]: closed after the countdown earns the reward, leaving earlier does not.
 */
class LocalRewardAdRenderer(val activity: Activity) {

    fun show(ad: FeedAd, callback: RewardRenderCallback) {
        val wrapper = ad as LocalRewardAdWrapper
        LocalRewardListenerHolder.listener = object : LocalRewardListener {
            override fun onShow() = callback.onRenderSuccess(wrapper)

            override fun onClose() {
                LocalRewardListenerHolder.listener = null
                callback.onRewardVerify(true)
                callback.onAdClosed(wrapper)
            }

            override fun onGiveUp() {
                LocalRewardListenerHolder.listener = null
                callback.onAdClosed(wrapper)
            }
        }
        LocalRewardActivity.start(activity, wrapper.insertBean)
    }
}
