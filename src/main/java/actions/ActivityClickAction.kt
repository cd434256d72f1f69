package actions

import android.app.Activity
import android.view.View
import com.ralterix.hidden.ui.VipActivity

/** Click action that opens a screen from [activity]; [kind] 13 opens the VIP page. */
class ActivityClickAction(private val activity: Activity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            13 -> VipActivity.start(activity, false)
        }
    }
}
