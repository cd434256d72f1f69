package app.hidden.handlers

import app.util.CoroutineLauncher
import com.ralterix.hidden.ui.PersonalInformationActivity
import kotlinx.coroutines.Dispatchers

suspend fun refreshPersonalInfo(activity: PersonalInformationActivity) {
    // The main-thread block runs only after this load call returns.
    activity.userViewModel.value.loadUserInfo()

    // 切换到主线程
    CoroutineLauncher.switchContext(Dispatchers.Main, PersonalInfoRefreshBlock(activity))
}
