/*
 * Reloads the user info through the activity's view model, then closes the activity on the main
 * thread.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.PersonalInformationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshPersonalInfo(activity: PersonalInformationActivity) {
    activity.userViewModel.value.loadUserInfo()

    // 切换到主线程
    withContext(Dispatchers.Main) { activity.finish() }
}
