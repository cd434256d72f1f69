/*
 * Reacts to input on the update-password page, with the action code picking the branch. A Boolean
 * value updates the title once a complete password is entered and an old one exists. A String
 * value either stores the new entry password and shows the update dialog, or, when no old password
 * exists, shows a non-cancelable dialog offering to remove the password. Other codes finish the
 * page.
 */
package app.password

import app.util.ViewAndDeviceHelpers
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ralterix.hidden.ui.password.UpdataPasswordActivity
import com.xnxzmkj.xhide.R
import app.callback.ConfirmCallback
import app.dialog.DismissThenRunClick
import app.dialog.DialogFactory
import app.dialog.EntryPasswordManager
import app.ui.FullScreenDialog
import app.ui.common.FollowUpAction
import com.allen.library.shape.ShapeTextView

/**
 * 更换密码点击回调
 */
class UpdatePasswordListener(val activity: UpdataPasswordActivity, val action: Int) : ConfirmCallback {

    override fun invoke(value: Any?) {
        when (action) {
            // PASSWORD_VERIFIED needs a Boolean and PASSWORD_ENTERED a String; any other code
            // just closes the page.
            PASSWORD_VERIFIED -> updateTitle(value as Boolean)
            PASSWORD_ENTERED -> updatePassword(value as String)
            else -> activity.finish()
        }
    }


    /**
     * 更新标题为新密码设置
     */
    private fun updateTitle(isCompletePassword: Boolean) {
        // Both conditions must hold; a false value or a missing old password leaves the title as
        // it is.
        if (activity.hasOldPassword && isCompletePassword) {
            activity.mDataBinding.mustTitleTv.text = "新密码设置"
        }
    }

    /**
     * 更新密码，根据当前是否存在旧密码进行处理
     */
    private fun updatePassword(pass: String) {
        // With no old password, the entered value is not used. Agreeing clears the password
        // (CLEAR_PASSWORD), and declining only closes the page (CLOSE).
        if (!activity.hasOldPassword) {
            val onAgree = UpdatePasswordAction(activity, UpdatePasswordAction.CLEAR_PASSWORD)
            val onDecline = UpdatePasswordAction(activity, UpdatePasswordAction.CLOSE)
            val mDialog = FullScreenDialog(activity)
            val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_remove_password, null, false)
            // missingId tracks the view being looked up, so the exception below names the first
            // absent one, checked in the order agree, content, disagree.
            var missingId = R.id.must_agree_any
            val agreeView = ViewBindings.findChildViewById<ShapeTextView>(rootView, R.id.must_agree_any)
            if (agreeView != null) {
                missingId = R.id.must_content_tv
                // The content text view is only checked for presence and is not used afterwards.
                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.must_content_tv) != null) {
                    missingId = R.id.must_disagree_any
                    val disagreeView = ViewBindings.findChildViewById<ShapeTextView>(rootView, R.id.must_disagree_any)
                    if (disagreeView != null) {
                        mDialog.setContentView(rootView as FrameLayout)
                        // Both buttons dismiss the dialog and then run their action. The dialog
                        // has no close icon and cannot be cancelled by back or an outside touch.
                        ViewAndDeviceHelpers.onClick(agreeView, DismissThenRunClick(mDialog, onAgree))
                        ViewAndDeviceHelpers.onClick(disagreeView, DismissThenRunClick(mDialog, onDecline))
                        mDialog.setCanceledOnTouchOutside(false)
                        mDialog.setCancelable(false)
                        if (!activity.isFinishing) {
                            mDialog.show()
                        }
                        return
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else{
            // The password is stored before the dialog is shown. The cancel action given to the
            // dialog closes this page and opens the set-password page.
            EntryPasswordManager.setEntryPassword(pass)
            DialogFactory.showUpdatePasswordDialog(activity,pass,FollowUpAction(7,activity,pass),
                UpdatePasswordAction(activity,UpdatePasswordAction.CLOSE_AND_SET_PASSWORD))
        }
    }

    companion object {
        /** 更新标题*/
        private const val PASSWORD_VERIFIED = 0
        /** 处理输入的密码*/
        private const val PASSWORD_ENTERED = 1
    }
}
