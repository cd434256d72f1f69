package app.ui.common

import android.app.Activity
import com.ralterix.hidden.ui.FeedbackActivity

/**
 * The close dialog's "suggestion" row (kind 0): closes the ad through [callback] and opens the
 * feedback page from [activity].
 */
class ActivityCallbackAction(
    private val kind: Int,
    private val activity: Activity,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
        FeedbackActivity.start(activity)
    }
}
