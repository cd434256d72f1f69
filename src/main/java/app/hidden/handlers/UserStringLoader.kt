package app.hidden.handlers

import app.repository.RequestResults
import app.repository.UserStringCall
import app.repository.UserStringErrorCall
import com.ralterix.hidden.ui.UserViewModel

class UserStringLoader(private val viewModel: UserViewModel, private val value: String) {

    suspend fun load(): Any? {
        val repository = viewModel.getRepository()
        val executor = repository.getExecutor()
        val call = UserStringCall(value, repository, null)
        val errorCall = UserStringErrorCall(repository, null)
        // Same pattern as the user-info fetch, keyed by USER_STRING. value is the only input sent.
        return executor.request(call, errorCall, RequestResults.USER_STRING)
    }
}
