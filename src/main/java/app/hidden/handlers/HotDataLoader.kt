/*
 * Moves AddApplicationInitializer onto the main dispatcher, because it adds views and dismisses a
 * dialog. load may be called from any dispatcher and returns only after initialize ends.
 */
package app.hidden.handlers

import app.bean.HotApplicationBean
import app.ui.FullScreenDialog
import com.ralterix.hidden.ui.AddApplicationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HotDataLoader(
    private val activity: AddApplicationActivity,
    private val letters: ArrayList<String>,
    private val hotData: HotApplicationBean,
    private val data: ArrayList<*>,
    private val dialog: FullScreenDialog
) {

    suspend fun load() {
        val initializer = AddApplicationInitializer(activity, letters, hotData, data, dialog)
        withContext(Dispatchers.Main) { initializer.initialize() }
    }
}
