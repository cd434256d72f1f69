/*
 * Routes clicks on the login screen by the action code fixed at construction: 0 closes the screen,
 * 1 checks the phone number and requests a code, 2 checks both fields and hands them to
 * LoginActivity.performAction, 3 performs an ActivityAction, and any other code clears the phone
 * field. Requesting a code runs in the activity's lifecycle scope and is gated by the activity's
 * canSendCode flag.
 */
package app.hidden.handlers

import app.util.ContextHelpers
import ad.feed.ActionRunnable
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.hidden.actions.ActivityAction
import app.login.RequestFailure
import app.login.RequestSuccess
import com.ralterix.hidden.ui.LoginActivity
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginClickListener(
    private val activity: LoginActivity,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                // The pattern accepts exactly 11 digits that begin with a listed prefix:
                // 13812345678 passes and 12812345678 fails. The text is not trimmed, so
                // surrounding spaces or a leading + sign also fail.
                val phone = activity.mDataBinding.etPhone.text.toString()
                // Mainland mobile number format
                if (!Pattern.compile(
                        "^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])" +
                            "|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$"
                    ).matcher(phone).matches()
                ) {
                    ContextHelpers.toast(activity, "请输入正确的手机号")
                } else if (activity.canSendCode) {
                    // Cleared before the request, so further taps send nothing while it runs; a
                    // failure sets it again.
                    activity.canSendCode = false
                    // The launch is tied to the activity's lifecycle, and withContext moves only
                    // the network call to IO, so the focus, countdown and toast steps after it run
                    // back on the main thread.
                    activity.lifecycleScope.launch {
                        val viewModel = LoginActivity.getViewModel(activity)
                        val result = withContext(Dispatchers.IO) {
                            requestMobileCode(viewModel, phone)
                        }
                        if (result is RequestSuccess<*>) {
                            val codeField = activity.mDataBinding.etCode
                            codeField.isFocusable = true
                            codeField.isFocusableInTouchMode = true
                            codeField.requestFocus()
                            activity.startCountdown()
                        } else if (result is RequestFailure) {
                            activity.canSendCode = true
                            ContextHelpers.toast(activity, "发送失败")
                        }
                    }
                }
            }
            2 -> {
                val phone = activity.mDataBinding.etPhone.text.toString()
                val code = activity.mDataBinding.etCode.text.toString()
                if (!Pattern.compile(
                        "^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])" +
                            "|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$"
                    ).matcher(phone).matches()
                ) {
                    ContextHelpers.toast(activity, "请输入正确的手机号")
                } else if (code.isEmpty()) {
                    ContextHelpers.toast(activity, "请输入验证码")
                } else {
                    // The phone must match the pattern, but the code only needs to be non-empty,
                    // so a code like "12" still reaches performAction.
                    LoginActivity.performAction(activity, ActionRunnable(2, activity, phone, code))
                }
            }
            3 -> LoginActivity.performAction(activity, ActivityAction(activity, 4))
            else -> activity.mDataBinding.etPhone.setText("")
        }
    }
}
