package app.backup

import entity.AddAppRecord
import com.ralterix.hidden.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs insertAppAndReload on the IO dispatcher, so the caller's thread is not blocked while it
 * runs.
 */
suspend fun addAppToMainList(
    record: AddAppRecord,
    fragment: MainFragment
) = withContext(Dispatchers.IO) {

    insertAppAndReload(record, fragment)

}
