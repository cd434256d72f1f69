/*
 * Reloads the fragment's hidden list by calling loadHhideMainApps on the IO dispatcher, suspending
 * until it returns.
 */
package app.backup

import com.ralterix.hidden.ui.main.HhideMainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HhideMainLoader(
    private val fragment: HhideMainFragment,
) {

    suspend fun load() = withContext(Dispatchers.IO) {

        fragment.loadHhideMainApps()

    }

}
