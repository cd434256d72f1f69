/*
 * Handles clicks on the password tab, with the behaviour picked by the type fixed at construction.
 * Type 0 puts password setup behind VIP: a VIP user gets PasswordPageOpener type 0 at once, and
 * anyone else gets the VIP dialog instead. Types 1 and 2 read the current user from the fragment's
 * userState. They pass runWithPassword a PasswordPageOpener of the same type, so the page opens
 * through that helper rather than directly.
 */
package app.apps

import app.util.TextAndPasswordHelpers
import android.view.View
import com.ralterix.hidden.ui.xhide.TabPasswordFragment
import app.dialog.PrivacyManager
import app.dialog.AppActions
import app.dialog.RewardVideoLauncher
import app.dialog.VipPageOpener

class TabPasswordClickListener(
    private val fragment: TabPasswordFragment,
    private val type: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (this.type) {
            0 -> {
                val activity =
                    fragment.requireActivity()
                // This opener is built before the VIP check but runs only on the VIP path. As type
                // 0, it opens SetPasswordActivity.
                val openSetPassword =
                    PasswordPageOpener(fragment, 0)
                // Without VIP nothing starts here; the VIP dialog gets the VIP page and the reward
                // video for its two buttons, and does nothing on close.
                if (PrivacyManager.isVip) {
                    openSetPassword.invoke()
                } else {
                    val openVipPage =
                        VipPageOpener(
                            activity,
                        )
                    val watchRewardVideo =
                        RewardVideoLauncher(
                            activity,
                        )
                    PrivacyManager.showVipDialog(
                        activity,
                        openVipPage,
                        watchRewardVideo,
                        { AppActions.idleAction() },
                    )
                }
            }
            1 -> {
                val activity =
                    fragment.requireActivity()
                // Types 1 and 2 pass the current user with a PasswordPageOpener of the same
                // type: 1 opens verification, 2 opens password setup.
                val loggedInUser = fragment
                    .userState
                    .currentUser()

                TextAndPasswordHelpers.runWithPassword(
                    activity,
                    loggedInUser,
                    PasswordPageOpener(fragment, 1),
                )
            }
            else -> {
                // Types 2 and up, and any other value except 0 and 1, land here. They all get
                // PasswordPageOpener type 2, whose else branch opens SetPasswordActivity.
                val activity =
                    fragment.requireActivity()
                val loggedInUser = fragment
                    .userState
                    .currentUser()
                TextAndPasswordHelpers.runWithPassword(
                    activity,
                    loggedInUser,
                    PasswordPageOpener(fragment, 2),
                )
            }
        }
    }
}
