package app.hidden.handlers

import com.ralterix.hidden.ui.FeedbackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits three seconds, then continues on the main thread.
 */
suspend fun submitFeedbackDelayed(activity: FeedbackActivity) {
    // The caller runs on Default, so switch to Main after the cancellable three-second delay.
    delay(3000)
    withContext(Dispatchers.Main) {
        onFeedbackDelayElapsed(activity)
    }
}
