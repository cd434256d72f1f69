/*
 * Moves the main screen's app-list loading onto the IO dispatcher before running it.
 */
package app.backup

import com.ralterix.hidden.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadMainItemsLauncher(fragment: MainFragment) {
    withContext(Dispatchers.IO) {
        loadMainItems(fragment)
    }
}
