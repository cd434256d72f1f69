/*
 * Runs the chosen dialog action as a coroutine in the activity's lifecycleScope: action 0 runs
 * AccountDeleteTask and any other value runs refreshPersonalInfo. Either one is cancelled if the
 * activity is destroyed.
 */
package app.hidden.handlers

import androidx.lifecycle.lifecycleScope
import com.ralterix.hidden.ui.PersonalInformationActivity
import kotlinx.coroutines.launch

class PersonalInfoDialogAction(
    val activity: PersonalInformationActivity,
    val action: Int
) : Function0<Unit> {

    override operator fun invoke() {
        when (action) {
            0 -> activity.lifecycleScope.launch {
                AccountDeleteTask(activity).run()
            }
            else -> activity.lifecycleScope.launch {
                refreshPersonalInfo(activity)
            }
        }
    }
}
