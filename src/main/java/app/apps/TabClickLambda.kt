package app.apps

import android.view.View
import com.ralterix.hidden.ui.xhide.TabPasswordFragment
import app.dialog.PrivacyManager
import app.dialog.AppActions
import app.dialog.ActivityActionHandler

class TabClickLambda(
    private val fragment: TabPasswordFragment,
    private val type: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (this.type) {
            0 -> {
                val requireActivity =
                    fragment.requireActivity()
                val passwordActionLambda =
                    PasswordActionLambda(fragment, 0)
                // Without a grant nothing starts here; the grant dialog gets activity handlers of
                // types 1 and 3 plus the default action.
                if (PrivacyManager.isGranted()) {
                    passwordActionLambda.invoke()
                } else {
                    val activityActionHandler =
                        ActivityActionHandler(
                            requireActivity,
                            1,
                        )
                    val activityActionHandler2 =
                        ActivityActionHandler(
                            requireActivity,
                            3,
                        )
                    PrivacyManager.showGrantDialog(
                        requireActivity,
                        activityActionHandler,
                        activityActionHandler2,
                        AppActions.defaultAction,
                    )
                }
            }
            1 -> {
                val requireActivity2 =
                    fragment.requireActivity()
                // Types 1 and 2 pass the current user with a PasswordActionLambda of the same
                // type: 1 opens verification, 2 opens password setup.
                val loggedInUser = fragment
                    .userState
                    .currentUser()

                com.bumptech.glide.f.m(
                    requireActivity2,
                    loggedInUser,
                    PasswordActionLambda(fragment, 1),
                )
            }
            else -> {
                val requireActivity3 =
                    fragment.requireActivity()
                val loggedInUser2 = fragment
                    .userState
                    .currentUser()
                com.bumptech.glide.f.m(
                    requireActivity3,
                    loggedInUser2,
                    PasswordActionLambda(fragment, 2),
                )
            }
        }
    }
}
