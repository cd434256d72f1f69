/*
 * Deletes one row of the main fragment's app list in two stages: any mode other than 0 shows a
 * delete confirmation dialog holding a mode-0 copy of this action, and mode 0 removes the record
 * from the hidden database and reloads the list.
 */
package app.backup

import androidx.lifecycle.lifecycleScope
import com.ralterix.hidden.database.DatabaseHolder
import app.dialog.DialogFactory
import com.ralterix.hidden.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainItemAction(
    private val mainFragment: MainFragment,
    private val position: Int,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            // The record is read from the adapter on the calling thread before the coroutine
            // starts, so the id comes from the list as it was when the action ran.
            val record = mainFragment.appAdapter.data[position]
            mainFragment.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    DatabaseHolder.database!!.getHiddenDao().delete(record.id)
                    // loadAppList is called while still inside the IO dispatcher block, right
                    // after the delete.
                    mainFragment.loadAppList()
                }
            }
        } else {
            DialogFactory.showDeleteDialog(
                mainFragment.requireActivity(),
                MainItemAction(mainFragment, position, 0)
            )
        }
    }
}
