/*
 * Runs QueryMediaPathsJob on the IO dispatcher, so the media query and its callback run off the
 * caller's thread.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMediaPathsJob(
    private val activity: FragmentActivity,
    private val callback: (List<String>) -> Unit,
) {

    suspend fun execute() {
        withContext(Dispatchers.IO) {
            QueryMediaPathsJob(activity, callback).execute()
        }
    }
}
