/*
 * Deletes the record by package name on the calling thread, which is IO when started through
 * RemoveAppLauncher. DatabaseHolder.database must be set, or the !! throws.
 */
package app.apps

import androidx.lifecycle.lifecycleScope
import com.ralterix.hidden.ui.xhide.MyAppFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import entity.AddAppRecord
import com.ralterix.hidden.database.DatabaseHolder

/** Deletes the app from the database, then reloads the list. */
class RemoveAppTask(
    private val app: AddAppRecord,
    private val fragment: MyAppFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val database = DatabaseHolder.database
        database!!.getHiddenDao().delete(
            app.packageName,
        )
        // The reload is launched, not awaited, so this task ends once the delete is done.
        fragment.lifecycleScope.launch(
            block = LoadAppsLauncher(
                fragment,
            ),
        )
    }
}
