/*
 * Completes a phone login. It sends the request on the IO dispatcher. On success it may open the
 * VIP screen, then posts a LoginSuccessEvent on the default EventBus and closes the login screen.
 * On failure it shows the error message, or a fallback text when that message is null or empty.
 */
package app.hidden.handlers

import app.util.ContextHelpers
import app.event.LoginSuccessEvent
import app.login.RequestFailure
import app.login.RequestSuccess
import com.ralterix.android.repository.network.api.model.UserInfoResponse
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.VipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

suspend fun loginResultCoroutine(
    activity: LoginActivity,
    phone: String,
    code: String
) {
    val viewModel = LoginActivity.getViewModel(activity)
    val result = withContext(Dispatchers.IO) {
        requestMobileLogin(viewModel, phone, code)
    }
    if (result is RequestSuccess<*>) {
        ContextHelpers.toast(activity, "登录成功")
        if (activity.needVip) {
            val data = (result as RequestSuccess<UserInfoResponse>).data
            val isVip = data.is_vip
            // A null is_vip counts as not VIP, so the VIP screen opens unless the response holds
            // true.
            if (isVip != true) {
                // A missing "from" extra yields null and so fromMain false.
                val fromMain = activity.intent.getStringExtra("from") == "main"
                VipActivity.start(activity, fromMain)
            }
        }
        EventBus.getDefault().post(LoginSuccessEvent())
        activity.finish()
    } else if (result is RequestFailure) {
        val message = result.error.message
        val display = if (message.isNullOrEmpty()) "登录失败" else message
        ContextHelpers.toast(activity, display)
    }
}
