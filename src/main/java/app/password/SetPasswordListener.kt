package app.password

import android.content.Intent
import android.view.View
import com.ralterix.hidden.ui.password.IconActivity
import com.ralterix.hidden.ui.password.SetPasswordActivity
import app.action.CancelPasswordUpdate
import app.callback.ConfirmCallback
import app.dialog.DialogFactory
import app.dialog.EntryPasswordManager
import app.ui.common.FollowUpAction

/**
 * 设置密码页面监听处理
 */
class SetPasswordListener(val activity: SetPasswordActivity, val action: Int) : ConfirmCallback {
    override fun invoke(value: Any?) {
        when(action){
            // Both close codes finish the page; value must be a View.
            BACK, SKIP -> onViewClick(value as View)
            //按钮开关控制
            PASSWORD_VERIFIED -> {
                // value must be a Boolean; when checked, mustJumpAny is hidden.
                val isChecked = value as Boolean
                if (isChecked){
                    activity.mDataBinding.mustJumpAny.setVisibility(View.GONE);
                }else{
                    activity.mDataBinding.mustJumpAny.setVisibility(View.VISIBLE);
                }
            }
            //输入密码处理
            else ->{
                // Any other code treats value as the entered password String.
                val pass = value as String
                // The password is saved in both branches before the next page or dialog opens.
                if(activity.intent.getBooleanExtra("isFirst",false)){
                    EntryPasswordManager.setEntryPassword(pass)
                    // The icon page follows, told (isFromSetPassword) that a password was just set.
                    val intent = Intent(activity, IconActivity::class.java)
                    intent.putExtra("isFromSetPassword",true)
                    activity.startActivity(intent)
                    activity.finish()
                }else{
                    EntryPasswordManager.setEntryPassword(pass)
                    DialogFactory.showUpdatePasswordDialog(activity,pass,FollowUpAction(6,activity,pass),
                        CancelPasswordUpdate(activity,6))
                }

            }
        }
    }

    fun onViewClick(view: View) {
        when(action){
            BACK -> activity.finish()
            else -> activity.finish()
        }
    }

    companion object {
        /**关闭按钮 */
        private const val BACK = 2
        /**按钮开关控制 */
        private const val PASSWORD_VERIFIED = 4
        /** 关闭按钮*/
        private const val SKIP = 3
    }
}
