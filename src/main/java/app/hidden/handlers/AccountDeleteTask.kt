package app.hidden.handlers

import app.util.ContextHelpers
import app.login.RequestSuccess
import com.ralterix.hidden.ui.PersonalInformationActivity
import com.ralterix.hidden.ui.UserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountDeleteTask(val activity: PersonalInformationActivity) {

    suspend fun run() {
        val model: UserViewModel = activity.viewModelLazy.value
        // The request runs on IO. The UI step runs on Main only after a RequestSuccess, and any
        // other result leaves the screen unchanged.
        val result = withContext(Dispatchers.IO) {
            AccountDeleteRequest(model).send()
        }
        if (result is RequestSuccess<*>) {
            withContext(Dispatchers.Main) {
                ContextHelpers.toast(activity, "账号已注销")
                activity.finish()
            }
        }
    }
}
