/*
 * Reacts to one login state. On an auth success it exchanges the code through requestWechatLogin
 * on the IO dispatcher and, if that succeeds, toasts and may open the VIP screen. It then posts a
 * LoginSuccessEvent, refreshes the user model and finishes the activity. A failure at either stage
 * toasts and refreshes the login view model so another attempt can start. Other states are
 * ignored.
 */
package app.hidden.handlers

import app.util.ContextHelpers
import app.event.LoginSuccessEvent
import app.login.RequestFailure
import app.login.RequestSuccess
import auth.AuthFailure
import auth.AuthSuccess
import auth.LoginState
import com.ralterix.android.repository.network.api.model.UserInfoResponse
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.VipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

internal suspend fun collectLoginState(activity: LoginActivity, state: LoginState) {
    when (state) {
        is AuthSuccess -> {
            val loginModel = LoginActivity.getViewModel(activity)
            val result = withContext(Dispatchers.IO) {
                requestWechatLogin(loginModel, state.code)
            }
            if (result is RequestSuccess) {
                ContextHelpers.toast(activity, "登录成功")
                // The cast assumes a successful result carries a UserInfoResponse. An is_vip of
                // null or false both count as non-VIP, so the VIP screen opens whenever needVip is
                // set.
                if (activity.needVip && (result.data as UserInfoResponse).is_vip != true) {
                    // True only when the "from" extra equals "main"; a missing extra gives false.
                    val fromMain = activity.intent.getStringExtra("from") == "main"
                    VipActivity.start(activity, fromMain)
                }
                EventBus.getDefault().post(LoginSuccessEvent())
                activity.userViewModel.value.refresh()
                activity.finish()
            } else if (result is RequestFailure) {
                ContextHelpers.toast(activity, "登录失败")
                LoginActivity.getViewModel(activity).refresh()
            }
        }
        is AuthFailure -> {
            ContextHelpers.toast(activity, state.message)
            LoginActivity.getViewModel(activity).refresh()
        }
        else -> Unit
    }
}
