package app.backup

import com.ralterix.hidden.database.AddAppRecord
import com.ralterix.hidden.database.DatabaseHolder
import com.ralterix.hidden.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteMainFragmentItem(item: AddAppRecord, fragment: MainFragment) {

    DatabaseHolder.database!!.getHiddenDao().delete(item)
    // Reloading after the delete means the refreshed list no longer contains item.
    fragment.loadAppList()

    withContext(Dispatchers.Main) { MainFragmentAddSuccessToast() }

}
