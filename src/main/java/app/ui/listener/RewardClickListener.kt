/*
 * Handles clicks on reward and feed ad views. For type 2, firstArg is the jump type and secondArg
 * the URL. Other types take the callback from firstArg and the ad wrapper from secondArg, wrap
 * them with the renderer in an ActionRunnable, and hand that to the close-feed dialog.
 */
package app.ui.listener

import ad.feed.ActionRunnable
import ad.feed.LocalFeedAdWrapper
import ad.feed.LocalFeedRenderer
import ad.manager.AdRenderCallback
import android.view.View
import app.ui.common.FeedCloseDialog
import com.ralterix.android.ad.activity.LocalRewardActivity
import navigation.JumpUtils

/**
 * type 2 opens a jump target from LocalRewardActivity. Every other type goes through the
 * close-feed dialog. The meaning of firstArg and secondArg depends on type.
 */
class RewardClickListener(
    val type: Int,
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            2 -> {
                (target as LocalRewardActivity).also {
                    // A null firstArg or secondArg becomes an empty string. Any non-String value
                    // throws ClassCastException.
                    JumpUtils.openTarget(
                        it,
                        firstArg as String? ?: "",
                        secondArg as String? ?: "",
                    )
                }
            }
            else -> {
                (target as LocalFeedRenderer).also { renderer ->
                    val action = ActionRunnable(
                        0,
                        renderer,
                        firstArg as AdRenderCallback,
                        secondArg as LocalFeedAdWrapper,
                    )
                    // The action is not run here. The dialog receives it together with the
                    // renderer's activity.
                    FeedCloseDialog.showCloseFeedDialog(renderer.activity, action)
                }
            }
        }
    }
}
