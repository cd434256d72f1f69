/*
 * Text watcher with two jobs chosen by kind. For 0 it shows how many of 50 characters remain in a
 * TextView; otherwise it drives a PasswordFragment's four-digit entry. For the fragment, every
 * change redraws the dot and cursor indicators. Once exactly four digits are in, it acts on
 * fragment.mode, using firstInput to remember the first of two entries and clearing the field for
 * the next one.
 */
package app.ui.common

import app.util.ContextHelpers
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.dialog.EntryPasswordManager
import com.ralterix.hidden.ui.password.PasswordFragment

/**
 * target must be a TextView when kind is 0 and a PasswordFragment otherwise, or the cast in
 * afterTextChanged throws ClassCastException.
 */
class PasswordInputWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // E.g. 12 characters shows 38; past 50 the count goes negative.
            0 -> {
                // 剩余可输入字数
                if (s == null) return
                (target as TextView).text = (50 - s.length).toString()
            }
            else -> {
                if (s == null) return
                val fragment = target as PasswordFragment
                val length = s.length
                // idx is the last filled position, -1 when the field is empty.
                val idx = length - 1
                // 按已输入位数切换圆点与下一位的光标
                fragment.mDataBinding.mustInputStroke1Any.visibility = View.GONE
                fragment.mDataBinding.mustInputStroke2Any.visibility = View.GONE
                fragment.mDataBinding.mustInputStroke3Any.visibility = View.GONE
                fragment.mDataBinding.mustInputStroke4Any.visibility = View.GONE
                fragment.mDataBinding.mustInputPoint1Any.visibility = View.GONE
                fragment.mDataBinding.mustInputPoint2Any.visibility = View.GONE
                fragment.mDataBinding.mustInputPoint3Any.visibility = View.GONE
                fragment.mDataBinding.mustInputPoint4Any.visibility = View.GONE
                // After all eight indicators are hidden, each branch shows only its own. Empty
                // shows cursor 1; n digits show dots 1 to n and cursor n+1, e.g. "12" gives dots 1
                // and 2 and cursor 3. Four or more show all dots and no cursor.
                when (idx) {
                    -1 -> fragment.mDataBinding.mustInputStroke1Any.visibility = View.VISIBLE
                    0 -> {
                        fragment.mDataBinding.mustInputPoint1Any.visibility = View.VISIBLE
                        fragment.mDataBinding.mustInputStroke2Any.visibility = View.VISIBLE
                    }
                    1 -> {
                        fragment.mDataBinding.mustInputPoint1Any.visibility = View.VISIBLE
                        fragment.mDataBinding.mustInputPoint2Any.visibility = View.VISIBLE
                        fragment.mDataBinding.mustInputStroke3Any.visibility = View.VISIBLE
                    }
                    2 -> {
                        fragment.mDataBinding.mustInputPoint1Any.visibility = View.VISIBLE
                        fragment.mDataBinding.mustInputPoint2Any.visibility = View.VISIBLE
                        fragment.mDataBinding.mustInputPoint3Any.visibility = View.VISIBLE
                        fragment.mDataBinding.mustInputStroke4Any.visibility = View.VISIBLE
                    }
                    else -> {
                        fragment.mDataBinding.mustInputPoint1Any.visibility = View.VISIBLE
                        fragment.mDataBinding.mustInputPoint2Any.visibility = View.VISIBLE
                        fragment.mDataBinding.mustInputPoint3Any.visibility = View.VISIBLE
                        fragment.mDataBinding.mustInputPoint4Any.visibility = View.VISIBLE
                    }
                }
                // Any other length only updates the indicators; the mode logic runs at exactly
                // four characters.
                if (s.length != 4) return
                // Modes outside 0 to 3 do nothing.
                when (fragment.mode) {
                    // 设置密码：两次输入确认
                    0 -> {
                        // A non-empty firstInput marks that the first entry is done and this one
                        // is the confirmation.
                        if (fragment.firstInput.isNotEmpty()) {
                            if (s.toString() == fragment.firstInput) {
                                fragment.onPasswordConfirm?.invoke(s.toString())
                            } else {
                                fragment.onPasswordVerified?.invoke(false)
                                fragment.firstInput = ""
                                fragment.mDataBinding.tvTitle.text = "请输入设置4位数字密码\n用于加密隐藏空间"
                                fragment.mDataBinding.etPassword.setText(null)
                                ContextHelpers.toast(fragment, "两次输入不一致")
                            }
                        } else {
                            // The first entry is kept in firstInput and only passed on through
                            // onPasswordConfirm once it is repeated; a mismatch clears it and
                            // starts over.
                            fragment.onPasswordVerified?.invoke(true)
                            fragment.firstInput = s.toString()
                            fragment.mDataBinding.tvTitle.text = "请再次输入4位数字密码\n进行确认"
                            fragment.mDataBinding.etPassword.setText(null)
                        }
                    }
                    // 校验密码
                    1 -> {
                        if (EntryPasswordManager.checkEntryPassword(s.toString())) {
                            // Success passes an empty string, so the entered password is not
                            // handed on in this mode.
                            fragment.onPasswordConfirm?.invoke("")
                        } else {
                            fragment.mDataBinding.etPassword.setText(null)
                            ContextHelpers.toast(fragment, "密码错误")
                        }
                    }
                    // 修改密码：先校验旧密码，再保存新密码
                    2 -> {
                        // Once the old password is verified, the next four digits are saved as the
                        // new password and passed to onPasswordConfirm.
                        if (fragment.firstInput.isNotEmpty()) {
                            EntryPasswordManager.setEntryPassword(s.toString())
                            fragment.onPasswordConfirm?.invoke(s.toString())
                        } else if (EntryPasswordManager.checkEntryPassword(s.toString())) {
                            fragment.onPasswordVerified?.invoke(true)
                            fragment.firstInput = s.toString()
                            fragment.mDataBinding.tvTitle.text = "请输入新密码"
                            fragment.mDataBinding.etPassword.setText(null)
                        } else {
                            fragment.mDataBinding.etPassword.setText(null)
                            ContextHelpers.toast(fragment, "密码错误")
                        }
                    }
                    // 校验密码并回传输入的密码
                    3 -> {
                        // On a match the password is passed on and the field and title reset for
                        // another entry; firstInput keeps the last matching value.
                        if (EntryPasswordManager.checkEntryPassword(s.toString())) {
                            fragment.firstInput = s.toString()
                            fragment.onPasswordConfirm?.invoke(s.toString())
                            fragment.mDataBinding.tvTitle.text = "请输入4位数字密码"
                            fragment.mDataBinding.etPassword.setText(null)
                        } else {
                            fragment.mDataBinding.etPassword.setText(null)
                            ContextHelpers.toast(fragment, "密码错误")
                        }
                    }
                }
            }
        }
    }
}
