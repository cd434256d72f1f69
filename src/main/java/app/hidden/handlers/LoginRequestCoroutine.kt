package app.hidden.handlers

import app.hidden.network.LoginResult
import app.hidden.network.RequestHelper
import app.hidden.repository.DefaultRequestHandler
import app.hidden.repository.LoginRequestBlock
import com.ralterix.android.repository.network.api.model.UserInfoResponse
import com.ralterix.hidden.ui.UserViewModel

/**
 * Sends the login request on the repository's dispatcher and returns a LoginResult that callers
 * check as success or failure.
 */
suspend fun loginRequestCoroutine(
    vm: UserViewModel,
    phone: String,
    code: String
): LoginResult<UserInfoResponse> {
    val repository = vm.repository()
    return RequestHelper.request(
        repository.dispatcher,
        LoginRequestBlock(phone, code, repository),
        null,
        DefaultRequestHandler
    )
}
