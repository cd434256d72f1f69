/*
 * Builds the add-application screen once its data is ready. It adds an alphabet side bar when
 * there are letters, hands the hot apps and the full list to the adapter, then closes the dialog.
 * HotDataLoader runs it on the main thread.
 */
package app.hidden.handlers

import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.bean.HotApplicationBean
import callbacks.LaunchLoadAppsCoroutine
import app.ui.FullScreenDialog
import app.ui.SideBarView
import com.ralterix.hidden.ui.AddApplicationActivity
import kotlinx.coroutines.launch

class AddApplicationInitializer(
    private val activity: AddApplicationActivity,
    private val letters: ArrayList<String>,
    private val hotData: HotApplicationBean,
    private val data: ArrayList<*>,
    private val dialog: FullScreenDialog
) {

    suspend fun initialize() {
        val array = letters.toTypedArray<String>()
        // With no letters, no side bar is built and no letter listener is set, so activity.sideBar
        // keeps its earlier value.
        if (array.isNotEmpty()) {
            val sideBar = SideBarView(activity, array)
            activity.sideBar = sideBar
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            activity.mDataBinding.llSideBar.addView(activity.sideBar, layoutParams)
            activity.sideBar!!.setOnLetterChangeListener(SideBarLetterListener(activity, array))
        }
        val adapter = activity.mAdapter
        // Hand the hot apps and the full list to the adapter on its owner's scope
        adapter.lifecycleOwner.lifecycleScope.launch(block = LaunchLoadAppsCoroutine(adapter, hotData, data))
        // The dialog closes as soon as the load is launched, not when it finishes, because launch
        // returns at once.
        dialog.dismiss()
    }
}
