package app.hidden.handlers

import app.repository.RequestResults
import app.repository.UserActionCall
import app.repository.UserActionErrorCall
import com.ralterix.hidden.ui.UserViewModel

class UserActionLoader(private val viewModel: UserViewModel, private val first: String, private val second: String) {

    suspend fun load(): Any? {
        val repository = viewModel.getRepository()
        val executor = repository.getExecutor()
        val call = UserActionCall(first, second, repository, null)
        val errorCall = UserActionErrorCall(repository, null)
        // first and second are sent in this order. USER_ACTION tags the result, which comes back
        // untyped.
        return executor.request(call, errorCall, RequestResults.USER_ACTION)
    }
}
