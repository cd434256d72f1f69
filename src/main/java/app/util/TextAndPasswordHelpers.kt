package app.util

import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.dialog.AppActions
import app.dialog.RewardVideoLauncher
import app.dialog.PrivacyManager
import app.dialog.VipPageOpener

/** The app's own text and password-check helpers. */
object TextAndPasswordHelpers {

    /** The text with one span over all of it. */
    @JvmStatic
    fun withSpan(text: CharSequence, span: Any): CharSequence =
        SpannableString(text).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    /**
     * Runs [action] once the current entry [password] is typed; with no password set, at once. A
     * value that is no password (the password tab hands the user) runs it for a VIP only; anyone
     * else gets the VIP dialog (the VIP page and the reward video on its buttons).
     */
    @JvmStatic
    fun runWithPassword(activity: FragmentActivity, password: Any?, action: () -> Unit) {
        if (password !is String) {
            if (PrivacyManager.isVip) action()
            else PrivacyManager.showVipDialog(activity, VipPageOpener(activity), RewardVideoLauncher(activity)) { AppActions.idleAction() }
            return
        }
        if (password.isEmpty()) {
            action()
            return
        }
        val input = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            hint = "请输入当前密码"
        }
        AlertDialog.Builder(activity)
            .setTitle("验证密码")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                if (input.text.toString() == password) {
                    action()
                } else {
                    Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show()
                }
            }
            .show()
    }
}
