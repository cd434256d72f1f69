package app.hidden.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralterix.hidden.ui.VipActivity

/**
 * Repeats the VipActivity observation block while the activity is at least CREATED.
 */
suspend fun collectVipState(activity: VipActivity) {
    // Suspends until the activity is DESTROYED, and only then is the block cancelled.
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) { observeVipPayment(activity) }
}
