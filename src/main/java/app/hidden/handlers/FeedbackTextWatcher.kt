/*
 * Enables the feedback form's submit button only while both the content and contact fields are
 * non-empty. Kind 0 watches the content field and also updates its character counter; any other
 * kind watches the contact field.
 */
package app.hidden.handlers

import android.text.Editable
import android.text.TextWatcher
import com.ralterix.hidden.ui.FeedbackActivity

internal class FeedbackTextWatcher(private val activity: FeedbackActivity, private val kind: Int) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * A null Editable skips every update. For example, 12 characters of content show "12/200"; the
     * counter only displays the length.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            // 反馈内容监听：更新字符计数 + 按钮状态
            0 -> editable?.let {
                activity.mDataBinding.tvCount.text = "${it.toString().length}/200"
                activity.mDataBinding.btnSubmit.isEnabled = it.toString().isNotEmpty() && activity.mDataBinding.etContact.text.toString().isNotEmpty()
            }
            else -> editable?.let {
                activity.mDataBinding.btnSubmit.isEnabled = activity.mDataBinding.etContent.text.toString().isNotEmpty() && it.toString().isNotEmpty()
            }
        }
    }
}
