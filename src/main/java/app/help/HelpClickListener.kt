/*
 * Handles clicks on the help screen according to kind. 0 closes the activity, 1 shows page 0 of
 * the view pager, and any other value shows page 1.
 */
package app.help

import android.view.View
import com.ralterix.hidden.ui.help.HelpActivity

class HelpClickListener(private val activity: HelpActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                // The check skips switching to the page already shown; the false argument switches
                // without a smooth scroll.
                if (activity.mDataBinding.viewPager.currentItem != 0) {
                    activity.mDataBinding.viewPager.setCurrentItem(0, false)
                }
            }
            else -> {
                if (activity.mDataBinding.viewPager.currentItem != 1) {
                    activity.mDataBinding.viewPager.setCurrentItem(1, false)
                }
            }
        }
    }
}
