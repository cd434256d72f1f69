/*
 * Persists one app record and then refreshes the list UI, as a suspend block to hand to a
 * coroutine launcher.
 */
package callbacks

import com.ralterix.hidden.ui.adapter.AddApplicationAdapter
import com.ralterix.hidden.ui.adapter.AddApplicationChildAdapter
import com.ralterix.hidden.database.DatabaseHolder
import entity.AddAppRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Inserts the record on the IO dispatcher, then updates the adapters on the main thread. */
class LaunchInsertCoroutine(
    private val item: AddAppRecord,
    private val adapter: AddApplicationAdapter,
    private val hiddenAdapter: AddApplicationChildAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // DatabaseHolder.database must already be set, or the !! throws.
            val db = DatabaseHolder.database!!
            val dao = db.getHiddenDao()
            dao.insert(item)
            // This sits inside the IO block, so invoke resumes only after the refresh returns, and
            // the refresh starts only after insert has returned.
            withContext(Dispatchers.Main) {
                adapter.insertAndRefresh(item, adapter, hiddenAdapter)
            }
        }
    }
}
