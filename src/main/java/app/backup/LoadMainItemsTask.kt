/*
 * Builds the main grid's list from every stored hidden-app record, attaching each app's icon, then
 * appends one add entry and hands the list to the adapter on the main thread.
 */
package app.backup

import com.ralterix.hidden.database.DatabaseHolder
import app.dialog.AppUtil
import entity.AddAppRecord
import com.ralterix.hidden.ui.main.MainFragment
import com.xnxzmkj.xhide.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadMainItems(fragment: MainFragment) {
    val items = ArrayList<AddAppRecord>()
    for (item in DatabaseHolder.database!!.getHiddenDao().getAll()) {
        item.icon = AppUtil.getAppIcon(fragment.requireContext(), item.packageName)
        items.add(item)
    }
    // The empty package name marks this as the add entry, which onItemClick checks before anything
    // else.
    val addRecord = AddAppRecord("", "添加应用", 0L)
    addRecord.icon = fragment.resources.getDrawable(R.drawable.ic_main_add)
    items.add(addRecord)
    withContext(Dispatchers.Main) {
        fragment.appAdapter.setList(items)
    }
}
