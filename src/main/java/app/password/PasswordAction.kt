/*
 * Maps an action code to a step taken from PasswordActivity when invoked. Code 0 opens the
 * set-password page, and 1 and 2 open the update-password page with false and true. Any other
 * code, including SHOW_CHANGE_ICON (3), shows a toast and finishes the page.
 */
package app.password

import app.util.ContextHelpers
import app.callback.ActionCallback
import com.ralterix.hidden.ui.password.PasswordActivity
import com.ralterix.hidden.ui.password.SetPasswordActivity
import com.ralterix.hidden.ui.password.UpdataPasswordActivity

/**
 * 密码回调用于处理不同操作
 */
class PasswordAction(val activity: PasswordActivity, val action: Int) : ActionCallback {

    companion object {
        /** 打开设置密码页面 */
        const val FROM_PASSWORD_PAGE = 0
        /** 提示图标替换成功并关闭页面 */
        const val SHOW_CHANGE_ICON = 3
        /** 打开修改密码页面 */
        const val UPDATA_PASSWORD_PAGE = 1
        /** 以 true 参数打开修改密码页面 */
        const val AUTHENTICATE_PASSWORD = 2
    }

    override fun invoke() {
        doAction()
    }

    fun doAction() {
        when (action) {

            FROM_PASSWORD_PAGE -> SetPasswordActivity.start(activity, false)

            UPDATA_PASSWORD_PAGE -> UpdataPasswordActivity.start(activity, false)

            // This differs from UPDATA_PASSWORD_PAGE only in the true flag passed to start.
            AUTHENTICATE_PASSWORD -> UpdataPasswordActivity.start(activity, true)

            else -> {
                ContextHelpers.toast(activity, "图标已成功替换")
                activity.finish()
            }
        }
    }
}
