/*
 * Runs LoadAppsTask on the IO dispatcher and suspends the caller until the load and its hand-off
 * to the main thread both finish.
 */
package app.apps

import com.ralterix.hidden.ui.xhide.MyAppFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAppsLauncher(
    private val fragment: MyAppFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ioDispatcher = Dispatchers.IO
        val loadTask = LoadAppsTask(
            fragment,
        )
        withContext(
            ioDispatcher,
            loadTask,
        )
    }
}
