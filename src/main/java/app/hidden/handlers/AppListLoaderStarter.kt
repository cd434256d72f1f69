/*
 * Runs AppListLoader.load on the IO dispatcher and suspends until it returns, which keeps the
 * package-manager reads off the caller's thread.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.AddApplicationActivity
import app.ui.FullScreenDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppListLoaderStarter(
    val activity: AddApplicationActivity,
    val dialog: FullScreenDialog,
) {

    suspend fun start() {
        withContext(Dispatchers.IO) {
            AppListLoader(activity, dialog).load()
        }
    }
}
