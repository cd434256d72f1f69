package app.hidden.handlers

import com.ralterix.hidden.ui.PersonalInformationActivity
import kotlinx.coroutines.flow.collectLatest

class PersonalInfoCollector(private val activity: PersonalInformationActivity) {

    suspend fun collect() {
        val attribute = activity.userViewModel.value.userInfo
        val handler = PersonalInfoBinder(activity)
        // Every emission reaches bind, which ignores null. This call suspends for as long as the
        // flow keeps going.
        attribute.collectLatest { handler.bind(it) }
    }
}
