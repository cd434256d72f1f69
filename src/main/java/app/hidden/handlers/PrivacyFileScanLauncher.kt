/*
 * Runs scanPrivacyFiles on the IO dispatcher, suspending the caller until the scan and its export
 * return.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.PrivacyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchPrivacyFileScan(activity: PrivacyActivity, totalSpace: Long, usedSpace: Long) {
    withContext(Dispatchers.IO) {
        scanPrivacyFiles(activity, totalSpace, usedSpace)
    }
}
