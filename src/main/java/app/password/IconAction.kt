/*
 * Runs one follow-up on an IconActivity when invoked as an ActionCallback, with the step chosen by
 * the action code fixed at construction. ICON_CHANGED, ICON_CHANGE_DONE and any unknown code all
 * show a toast and finish the page. SHOW_CHANGE_ICON opens the set-icon dialog, and
 * OPEN_PASSWORD_PAGE starts the password page.
 */
package app.password

import app.util.ContextHelpers
import app.callback.ActionCallback
import app.dialog.DialogFactory
import com.ralterix.hidden.ui.password.IconActivity
import com.ralterix.hidden.ui.password.PasswordActivity

/**
 * 图标点击回调用于处理不同操作
 */
class IconAction(
    val activity: IconActivity,
    val action: Int
) : ActionCallback {

    companion object {
        /** 提示图标替换成功并关闭页面 */
        const val ICON_CHANGED = 0
        /** 显示修改图标弹窗 */
        const val SHOW_CHANGE_ICON = 1
        /** 打开密码页面 */
        const val OPEN_PASSWORD_PAGE = 2
        /** 修改图标弹窗完成后提示并关闭页面 */
        const val ICON_CHANGE_DONE = 3
    }

    override fun invoke() {
        doAction()
    }

    fun doAction() {
        when (action) {
            ICON_CHANGED -> {
                ContextHelpers.toast(activity, "图标已成功替换")
                activity.finish()
            }

            // The dialog's callback is a new IconAction with ICON_CHANGE_DONE, so completing the
            // dialog shows the toast and closes this page.
            SHOW_CHANGE_ICON -> DialogFactory.showSetIconDialog(
                activity,
                IconAction(activity, ICON_CHANGE_DONE)
            )

            OPEN_PASSWORD_PAGE -> PasswordActivity.start(activity, false)

            else -> {
                ContextHelpers.toast(activity, "图标已成功替换")
                activity.finish()
            }
        }
    }
}
