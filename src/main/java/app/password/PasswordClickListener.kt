/*
 * Handles PasswordActivity view clicks and VIP-dialog confirms through one ConfirmCallback, with
 * the branch fixed by its action code. View codes 2, 4 and 6 each show the VIP dialog with a
 * matching PasswordAction and a new listener carrying code 1, 3 or 5. When confirmed, that
 * listener runs the callback it receives and then opens the set-password or update-password page.
 * Code 0 finishes the page, and any other view code shows the set-icon dialog.
 */
package app.password

import android.view.View
import com.ralterix.hidden.ui.password.PasswordActivity
import com.ralterix.hidden.ui.password.SetPasswordActivity
import com.ralterix.hidden.ui.password.UpdataPasswordActivity
import app.callback.ActionCallback
import app.callback.ConfirmCallback
import app.dialog.DialogFactory
import app.dialog.PrivacyManager

/**
 * 密码页面点击回调
 */
class PasswordClickListener(val activity: PasswordActivity, val action: Int) : ConfirmCallback {

    override fun invoke(value: Any?) {
        when (action) {
            // Codes 1, 3 and 5 expect an ActionCallback in value; all others expect a View.
            FROM_PASSWORD_PAGE, UPDATA_PASSWORD_PAGE, AUTHENTICATE_PASSWORD -> onActionCallback(value as ActionCallback)

            else -> onViewClick(value as View)
        }
    }


    /** 处理动作回调事件 */
    fun onActionCallback(callback: ActionCallback) {
        // Each branch invokes the callback before starting the page, so the callback's work runs
        // first. Code 5 reaches the else branch and passes true.
        when (action) {
            FROM_PASSWORD_PAGE -> {
                callback.invoke()
                SetPasswordActivity.start(activity, false)
            }

            UPDATA_PASSWORD_PAGE -> {
                callback.invoke()
                UpdataPasswordActivity.start(activity, false)
            }

            else -> {
                callback.invoke()
                UpdataPasswordActivity.start(activity, true)
            }
        }
    }

    /** 处理视图点击事件 */
    fun onViewClick(view: View) {
        when (action) {
            // 关闭页面
            BACK -> activity.finish()

            // 处理开启密码点击
            OPEN_PASSWORD -> {
                val clickListener = PasswordClickListener(activity, FROM_PASSWORD_PAGE)
                PrivacyManager.showNeedVipDialog(
                    activity,
                    PasswordAction(activity, PasswordAction.FROM_PASSWORD_PAGE),
                    clickListener
                )
            }

            // 处理更新密码点击
            UPDATE_PASSWORD -> {
                val clickListener = PasswordClickListener(activity, UPDATA_PASSWORD_PAGE)
                PrivacyManager.showNeedVipDialog(
                    activity,
                    PasswordAction(activity, PasswordAction.UPDATA_PASSWORD_PAGE),
                    clickListener
                )
            }

            // 会员弹窗后以 true 参数打开修改密码页面
            REMOVE_PASSWORD -> {
                val clickListener = PasswordClickListener(activity, AUTHENTICATE_PASSWORD)
                PrivacyManager.showNeedVipDialog(
                    activity,
                    PasswordAction(activity, PasswordAction.AUTHENTICATE_PASSWORD),
                    clickListener
                )
            }

            // 显示设置图标对话框
            else -> DialogFactory.showSetIconDialog(
                activity,
                PasswordAction(activity, PasswordAction.SHOW_CHANGE_ICON)
            )
        }
    }

    /**
     * Each view code n (2, 4, 6) pairs with confirm code n − 1. These private values differ from
     * PasswordAction's constants of the same names.
     */
    companion object {
        private const val BACK = 0
        private const val OPEN_PASSWORD = 2
        private const val REMOVE_PASSWORD = 6
        private const val UPDATE_PASSWORD = 4
        private const val FROM_PASSWORD_PAGE = 1
        private const val AUTHENTICATE_PASSWORD = 5
        private const val UPDATA_PASSWORD_PAGE = 3
    }
}
