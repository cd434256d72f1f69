package app.hidden.handlers

import app.net.RequestHelper
import com.ralterix.hidden.ui.UserViewModel

class AccountDeleteRequest(private val viewModel: UserViewModel) {

    suspend fun send(): Any? {
        val repository = viewModel.repository
        // Deletes the account (/login/doLoginOut); the fresh tourist user it answers with is stored.
        // The result comes back untyped, so callers must cast it.
        return RequestHelper.request(repository.dispatcher) {
            repository.service.doLoginOut(HashMap())
        }.also { repository.saveUser(it) }
    }
}
