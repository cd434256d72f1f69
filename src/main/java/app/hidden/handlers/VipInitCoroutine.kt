/*
 * Runs loadVipInit for the activity on the IO dispatcher, suspending until it finishes.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.VipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun vipInitCoroutine(activity: VipActivity) {
    withContext(Dispatchers.IO) { loadVipInit(activity) }
}
