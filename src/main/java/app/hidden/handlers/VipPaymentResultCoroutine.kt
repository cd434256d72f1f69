/*
 * Reacts to one payment state on the VIP screen. On success it marks the user as VIP, refreshes
 * the user, shows a toast, resets the pay state and closes the screen. On failure it shows the
 * failure message and resets the pay state. Loading and any other states do nothing.
 */
package app.hidden.handlers

import app.util.ContextHelpers
import app.dialog.PrivacyManager
import auth.AuthFailure
import auth.AuthSuccess
import auth.LoginLoadingState
import auth.LoginState
import com.ralterix.hidden.ui.VipActivity

suspend fun handleVipPaymentResult(activity: VipActivity, state: LoginState) {
    when (state) {
        is AuthSuccess -> {
            PrivacyManager.setVip(true, false)

            VipActivity.viewModelOf(activity).refreshUser(true)

            ContextHelpers.toast(activity, "支付成功")

            VipActivity.viewModelOf(activity).resetPayState()

            activity.finish()
        }
        is AuthFailure -> {
            ContextHelpers.toast(activity, state.message)

            VipActivity.viewModelOf(activity).resetPayState()
        }
        is LoginLoadingState -> {}
        else -> {}
    }
}
