/*
 * Binds each user info the view model's flow emits, and a newer value cancels a bind still in
 * progress.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.PersonalInformationActivity
import kotlinx.coroutines.flow.collectLatest

class PersonalInfoCollector(private val activity: PersonalInformationActivity) {

    suspend fun collect() {
        val userInfo = activity.userViewModel.value.userInfo
        val binder = PersonalInfoBinder(activity)
        userInfo.collectLatest { binder.bind(it) }
    }
}
