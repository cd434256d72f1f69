package app.apps

import com.ralterix.hidden.ui.xhide.MyAppFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import entity.AddAppRecord
import app.dialog.AppUtil
import com.ralterix.hidden.database.DatabaseHolder

/** Reads the hidden apps from the database and hands them to the UI on the main thread. */
class LoadAppsTask(
    private val fragment: MyAppFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = ArrayList<AddAppRecord>()
        val database = DatabaseHolder.database
        // Throws NullPointerException if no database has been set.
        val iterator = database!!.getHiddenDao().getAll().iterator()
        while (iterator.hasNext()) {
            val addAppRecord = iterator.next()
            // A fragment that is gone has cancelled this load; it stops here before requireContext.
            scope.ensureActive()
            val context = fragment.requireContext()
            addAppRecord.appInfo =
                AppUtil.getAppInfo(
                    context,
                    addAppRecord.packageName,
                )
            list.add(addAppRecord)
        }
        // Hands the list to ShowLoadedAppsTask on Main; an empty table yields an empty list.
        withContext(
            Dispatchers.Main,
            ShowLoadedAppsTask(fragment, list),
        )
    }
}
