package app.ui.common

import android.app.Activity
import android.content.Intent
import app.flow.WorkFlowRunner
import app.workflow.WorkFlow
import com.ralterix.hidden.ui.main.HhideMainFragment
import com.ralterix.hidden.ui.main.MainFragment
import com.ralterix.hidden.ui.password.IconActivity
import com.ralterix.hidden.ui.xhide.MyAppFragment
import entity.AddAppRecord

/**
 * Follow-up action over two captured values; [kind] selects it: 1 the interstitial step is done →
 * next workflow step; 3 / 5 / 8 open a hidden app from the hhide grid / main grid / apps tab;
 * 6 / 7 (set / changed password) go on to the icon page through [openIconPage].
 */
class FollowUpAction(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> WorkFlowRunner.next(second as WorkFlow)
            3 -> (first as HhideMainFragment).openApplication(second as AddAppRecord)
            5 -> (first as MainFragment).launchApp(second as AddAppRecord)
            else -> (first as MyAppFragment).handleItem(second as AddAppRecord)
        }
    }

    /** Opens the icon page as reached from setting a password, and closes the password page. */
    fun openIconPage(password: String) {
        val activity = first as Activity
        val intent = Intent(activity, IconActivity::class.java)
        intent.putExtra("isFromSetPassword", true)
        activity.startActivity(intent)
        activity.finish()
    }
}
