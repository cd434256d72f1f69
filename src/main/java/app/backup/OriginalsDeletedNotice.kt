/*
 * Waits two seconds, then shows PrivacyOriginalDeletedToast for this fragment on the main thread,
 * passing the coroutine scope and null.
 */
package app.backup

import com.ralterix.hidden.ui.main.PrivacyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PrivacyFragment.announceOriginalsDeleted() {
    delay(2000L)
    withContext(Dispatchers.Main) { PrivacyOriginalDeletedToast(this@announceOriginalsDeleted, null).invoke(this, null) }

}
