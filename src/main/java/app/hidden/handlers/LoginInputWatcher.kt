/*
 * Keeps the login form's controls in step with its two text fields after each edit. Each field
 * gets its own instance, chosen by kind. On every change it reads the new text and the other
 * field's current text from the activity's data binding. It then passes the combined non-empty
 * test to LoginActivity.updateSubmitEnabled.
 */
package app.hidden.handlers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ralterix.hidden.ui.LoginActivity
import com.xnxzmkj.xhide.R

internal class LoginInputWatcher(
    private val activity: LoginActivity,
    private val kind: Int,
) : TextWatcher {
    /**
     * kind 0 watches the phone field; any other kind watches etCode, paired with the phone.
     */
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // A null Editable leaves the icon and submit state unchanged.
                if (s != null) {
                    val hasPhone = s.toString().length > 0
                    activity.mDataBinding.root.findViewById<View>(R.id.iv_input_phone_delete)?.apply {
                        visibility = if (hasPhone) View.VISIBLE else View.GONE
                    }
                    // Submit is enabled only when both this field and the code are non-empty.
                    LoginActivity.updateSubmitEnabled(activity, s.toString().length > 0 && activity.mDataBinding.etCode.text.toString().length > 0)
                }
            }

            else -> {
                if (s != null) {
                    // This is the same rule seen from the code field: phone "138" with code ""
                    // leaves submit disabled.
                    val bothFilled = activity.mDataBinding.etPhone.text.toString().length > 0 && s.toString().length > 0
                    LoginActivity.updateSubmitEnabled(activity, bothFilled)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
