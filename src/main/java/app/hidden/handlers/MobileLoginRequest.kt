package app.hidden.handlers

import app.login.RequestResult
import app.net.RequestHelper
import com.ralterix.android.repository.network.api.model.UserInfoResponse
import com.ralterix.hidden.ui.UserViewModel

/**
 * Sends the login request on the repository's dispatcher, stores the user a success answers with,
 * and returns a RequestResult that callers check as success or failure.
 */
suspend fun requestMobileLogin(
    vm: UserViewModel,
    phone: String,
    code: String
): RequestResult<UserInfoResponse> {
    val repository = vm.repository
    return RequestHelper.request(repository.dispatcher) {
        repository.service.doMobileLogin(hashMapOf("mobile" to phone, "code" to code))
    }.also { repository.saveUser(it) }
}
