/*
 * Fills the adapter's collection of already added package names from the stored records and then
 * builds the installed app list, as a suspend block to hand to a coroutine launcher.
 */
package callbacks

import app.bean.HotApplicationBean
import com.ralterix.hidden.ui.adapter.AddApplicationAdapter
import com.ralterix.hidden.database.DatabaseHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Collects the stored package names on the IO dispatcher, then loads the apps on the main thread. */
class LaunchLoadAppsCoroutine(
    private val adapter: AddApplicationAdapter,
    private val item: HotApplicationBean,
    private val hiddenApps: ArrayList<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val db = DatabaseHolder.database!!
            val apps = db.getHiddenDao().getAll()
            // Every stored name is added on the IO thread before loadInstalledApps is called.
            for (app in apps) {
                adapter.addedPackages.add(app.packageName)
            }
            // This sits inside the IO block, so invoke resumes only after loading returns.
            withContext(Dispatchers.Main) {
                adapter.loadInstalledApps(item, hiddenApps)
            }
        }
    }
}
