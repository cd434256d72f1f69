/*
 * Restarts PersonalInfoCollector each time the activity reaches STARTED and cancels it below that.
 * collect returns only once the activity is destroyed.
 */
package app.hidden.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralterix.hidden.ui.PersonalInformationActivity

class LifecycleStateCollector(private val activity: PersonalInformationActivity) {

    suspend fun collect() {
        return activity.repeatOnLifecycle(Lifecycle.State.STARTED) { PersonalInfoCollector(activity).collect() }
    }
}
