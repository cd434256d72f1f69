/*
 * Runs RemoveAppTask on the IO dispatcher inside the caller's coroutine, so the delete leaves the
 * main thread and is cancelled along with that coroutine.
 */
package app.apps

import com.ralterix.hidden.ui.xhide.MyAppFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import entity.AddAppRecord

class RemoveAppLauncher(
    private val app: AddAppRecord,
    private val fragment: MyAppFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ioDispatcher = Dispatchers.IO
        val removeTask = RemoveAppTask(
            app,
            fragment,
        )
        withContext(
            ioDispatcher,
            removeTask,
        )
    }
}
