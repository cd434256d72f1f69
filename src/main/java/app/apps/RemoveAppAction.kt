/*
 * Deletes a hidden app by list position after confirmation. Type 1 shows the delete dialog holding
 * a type 0 action, and only the type 0 action starts the removal.
 */
package app.apps

import androidx.lifecycle.lifecycleScope
import com.ralterix.hidden.ui.xhide.MyAppFragment
import kotlinx.coroutines.launch
import app.dialog.DialogFactory

/** Type 0 removes the app at [position]; other types ask for confirmation first. */
class RemoveAppAction(
    private val fragment: MyAppFragment,
    private val position: Int,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.type) {
            0 -> {
                // The record is read when the action runs, not when it is created, so position
                // must still be in range of data then. The launched coroutine holds the record
                // itself, not the index.
                val addAppRecord = fragment.appAdapter.data[position]
                fragment.lifecycleScope.launch(
                    block = RemoveAppLauncher(
                        addAppRecord,
                        fragment,
                    ),
                )
            }
            else -> {
                val activity = fragment.requireActivity()
                DialogFactory.showDeleteDialog(
                    activity,
                    RemoveAppAction(
                        fragment,
                        position,
                        0,
                    ),
                )
            }
        }
    }
}
