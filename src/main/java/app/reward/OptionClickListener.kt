package app.reward

import com.ralterix.android.ad.activity.LocalRewardActivity

/**
 * An answer of the local reward ad's close-confirm dialog: [type] 0 gives the reward up (the page
 * closes), 1 watches on (playback and the countdown go on).
 */
class OptionClickListener(private val activity: LocalRewardActivity, private val type: Int) : () -> Unit {
    override fun invoke() {
        if (type == 0) {
            activity.finish()
        } else {
            activity.videoView.start()
            activity.viewModel.isCounting = true
        }
    }
}
