/*
 * Saves the changed record through the hidden DAO, then launches a reload of the fragment's list.
 * update returns without waiting for that reload.
 */
package app.backup

import androidx.lifecycle.lifecycleScope

import com.ralterix.hidden.database.DatabaseHolder
import entity.AddAppRecord
import com.ralterix.hidden.ui.main.HhideMainFragment
import kotlinx.coroutines.launch

class HhideMainAppUpdater(
    private val record: AddAppRecord,
    private val fragment: HhideMainFragment,
) {

    suspend fun update() {

        // The !! throws if DatabaseHolder.database was never set.
        val database = DatabaseHolder.database!!

        database.getHiddenDao().update(record)

        fragment.lifecycleScope.launch {
            HhideMainLoader(fragment).load()
        }
    }
}
