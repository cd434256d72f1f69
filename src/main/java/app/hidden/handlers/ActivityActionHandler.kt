/*
 * Maps a numeric kind to one calculator-screen action and runs it as a generic callback. Kind 0
 * opens the system home screen; other kinds treat the argument as a View and either append "00" or
 * hide mustTipsAny.
 */
package app.hidden.handlers

import android.content.Intent
import android.view.View
import com.ralterix.hidden.ui.CalculatorActivity

internal class ActivityActionHandler(private val activity: CalculatorActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            // 返回系统桌面
            0 -> {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            else -> invoke(arg as View)
        }
    }

    fun invoke(view: View) {
        when (kind) {
            1 -> activity.appendInput("00")
            else -> activity.mDataBinding.mustTipsAny.setVisibility(View.GONE)
        }
    }
}
