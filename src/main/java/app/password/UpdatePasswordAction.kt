/*
 * Performs one of three closing steps on UpdataPasswordActivity when invoked, chosen by the action
 * code. It can reopen the set-password page, clear the entry password, or just finish. Unknown
 * codes also just finish.
 */
package app.password

import app.callback.ActionCallback
import app.dialog.AppUtil
import app.dialog.EntryPasswordManager
import com.ralterix.hidden.ui.password.SetPasswordActivity
import com.ralterix.hidden.ui.password.UpdataPasswordActivity

/**
 * 密码回调用于处理不同操作
 */
class UpdatePasswordAction(val activity: UpdataPasswordActivity, val action: Int) : ActionCallback {

    companion object {
        /** 关闭页面并打开设置密码页面 */
        const val CLOSE_AND_SET_PASSWORD = 0
        /** 清除入口密码并关闭页面 */
        const val CLEAR_PASSWORD = 1
        /** 关闭页面 */
        const val CLOSE = 2
    }

    override fun invoke() {
        doAction()
    }

    fun doAction() {
        when (action) {
            CLOSE_AND_SET_PASSWORD -> {
                // finish() only marks the activity to close, so it still serves as the context for
                // starting SetPasswordActivity right after.
                activity.finish()
                SetPasswordActivity.start(activity, false)
            }
            CLEAR_PASSWORD ->{
                EntryPasswordManager.setEntryPassword("")
                AppUtil.curComponent = "normal"
                activity.finish()
            }
            else->{
                activity.finish()
            }

        }
    }
}
