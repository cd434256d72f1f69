package app.apps

import com.ralterix.hidden.ui.xhide.MyAppFragment
import com.xnxzmkj.xhide.R
import entity.AddAppRecord
import kotlinx.coroutines.CoroutineScope

/** Shows the loaded records on the main thread: their icons, then the trailing "add" tile. */
class ShowLoadedAppsTask(
    private val fragment: MyAppFragment,
    private val list: ArrayList<AddAppRecord>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pm = fragment.requireContext().packageManager
        for (record in list) {
            record.icon = record.appInfo?.loadIcon(pm)
        }
        // The "add" tile has an empty package name, which AppListListener opens as the add list.
        val addRecord = AddAppRecord("", "添加应用", 0L)
        addRecord.icon = fragment.resources.getDrawable(R.drawable.ic_main_add, null)
        list.add(addRecord)
        fragment.appAdapter.setList(list)
    }
}
