/*
 * Inserts a hidden-app record, reloads the MainFragment's app list, then shows the add-success
 * toast on the main thread.
 */
package app.backup

import entity.AddAppRecord
import com.ralterix.hidden.database.DatabaseHolder
import com.ralterix.hidden.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertAppAndReload(item: AddAppRecord, fragment: MainFragment) {

    // Throws NullPointerException if DatabaseHolder.database is unset.
    DatabaseHolder.database!!.getHiddenDao().insert(item)
    // Reloading after the insert means the refreshed list contains item.
    fragment.loadAppList()

    withContext(Dispatchers.Main) { MainFragmentAddSuccessToast(fragment, null).invoke(this, null) }

}
