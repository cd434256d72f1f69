package app.backup

import entity.AddAppRecord
import com.ralterix.hidden.ui.main.HhideMainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HhideMainStarter(
    private val record: AddAppRecord,
    private val fragment: HhideMainFragment,
) {

    /**
     * Runs the updater on IO, so the DAO update stays off the main thread; the reload it
     * launches runs in the fragment's scope.
     */
    suspend fun start() = withContext(Dispatchers.IO) {

        HhideMainAppUpdater(record, fragment).update()

    }

}
