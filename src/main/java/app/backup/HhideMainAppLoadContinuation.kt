/*
 * Loads the hidden-app records from the database, attaches each app's icon and hands the list to
 * the fragment's adapter on the main thread. A deletion runs on the IO dispatcher and then reloads
 * the list through HhideMainLoader.
 */
package app.backup

import entity.AddAppRecord
import com.ralterix.hidden.database.DatabaseHolder
import app.dialog.AppUtil
import com.ralterix.hidden.ui.main.HhideMainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HhideMainFragment.loadHhideMainApps() {

    val list: ArrayList<AddAppRecord> = ArrayList()
    val dao = DatabaseHolder.database!!.getHiddenDao()
    val allList = dao.getAll()
    for (addAppRecord in allList) {
        // requireContext throws if the fragment detaches while the loop is still running.
        addAppRecord.icon = AppUtil.getAppIcon(requireContext(), addAppRecord.packageName)
        list.add(addAppRecord)

    }

    // The database reads above run on the caller's dispatcher, and only the adapter update is
    // moved to the main thread.
    withContext(Dispatchers.Main) {

        addAppAdapter.setList(list)
    }
}

/** Deletes the record on the IO dispatcher, then reloads the list. */
suspend fun deleteHhideMainApp(item: AddAppRecord, fragment: HhideMainFragment) {
    withContext(Dispatchers.IO) {
        DatabaseHolder.database!!.getHiddenDao().delete(item)
    }
    HhideMainLoader(fragment).load()
}
