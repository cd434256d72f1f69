/*
 * Asks the backend to send a verification code to a mobile number, passing it as the "mobile"
 * field through RequestHelper on the repository's dispatcher.
 */
package app.hidden.handlers

import app.login.RequestResult
import app.net.RequestHelper
import com.ralterix.hidden.ui.UserViewModel

suspend fun requestMobileCode(viewModel: UserViewModel, mobile: String): RequestResult<*> {
    val repository = viewModel.repository
    return RequestHelper.request(repository.dispatcher) { repository.service.sendMobileCode(hashMapOf("mobile" to mobile)) }
}
