/*
 * Waits for AdConfigCache to supply a business id, then shows it formatted in the view on the main
 * thread.
 */
package app.dialog

import android.widget.TextView
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun pollBusinessId(
    targetView: TextView,
    format: String,
    businessId: Ref.ObjectRef<String>
) {
    // Retry up to 10 times, one second apart, until a business id is available
    var attempts = 0
    // Stops as soon as the id is non-empty or after 10 tries one second apart, about ten seconds
    // in all. An id that is already non-empty skips the loop entirely.
    while (businessId.element.isEmpty() && attempts < 10) {
        businessId.element = AdConfigCache.businessId
        if (businessId.element?.length ?: 0 > 0) {
            withContext(Dispatchers.Main) {
                formatText(businessId, targetView, format)
            }
            break
        }
        attempts++
        delay(1000L)
    }
}
