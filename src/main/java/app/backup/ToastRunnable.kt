/*
 * Shows one of two fixed toasts on the activity when run. Types 0 and 2 show one message. Type 1
 * and any other value show the other.
 */
package app.backup

import app.util.ContextHelpers
import com.ralterix.hidden.ui.main.MainActivity

class ToastRunnable(
    private val activity: MainActivity,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                ContextHelpers.toast(activity, "\u9886\u53d6\u6210\u529f")
            }
            1 -> {
                ContextHelpers.toast(activity, "\u611f\u8c22\u652f\u6301")
            }
            2 -> {
                ContextHelpers.toast(activity, "\u9886\u53d6\u6210\u529f")
            }
            else -> {
                ContextHelpers.toast(activity, "\u611f\u8c22\u652f\u6301")
            }
        }
    }
}
