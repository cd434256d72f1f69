/*
 * One listener class serves two targets chosen by mode: mode 0 treats target as MainActivity and
 * selects tab index, and any other mode treats it as a DotsIndicator. A mode that does not match
 * the target's real type throws ClassCastException on click.
 */
package app.backup

import android.view.KeyEvent
import android.view.View
import com.ralterix.hidden.ui.main.MainActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class ViewClickListener(
    private val target: KeyEvent.Callback,
    private val index: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val mainActivity = target as MainActivity
                mainActivity.selectTab(index)
            }
            else -> {
                val indicator = target as DotsIndicator
                // The click is ignored when dots are not clickable, no pager is set (count taken
                // as 0) or index is past the last page; with 3 pages, only 0 to 2 pass.
                if (indicator.dotsClickable && index < (indicator.pager?.count ?: 0)) {
                    indicator.pager!!.setCurrentItem(index, true)
                }
            }
        }
    }

}
