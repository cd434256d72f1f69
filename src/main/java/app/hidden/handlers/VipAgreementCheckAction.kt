/*
 * Run from the agreement dialog's agree button: it ticks the checkbox, then posts a
 * VipPayRetryTask to start payment 500 ms later.
 */
package app.hidden.handlers

import android.widget.CheckBox
import com.ralterix.hidden.ui.VipActivity

class VipAgreementCheckAction(
    private val checkBox: CheckBox,
    private val activity: VipActivity,
) : () -> Unit {

    override fun invoke() {
        checkBox.isChecked = true
        val retryTask = VipPayRetryTask(activity, 0)
        checkBox.postDelayed(retryTask, 500L)
    }
}
