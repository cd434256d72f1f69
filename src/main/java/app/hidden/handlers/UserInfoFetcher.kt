package app.hidden.handlers

import app.repository.RequestResults
import app.repository.UserInfoCall
import app.repository.UserInfoErrorCall
import com.ralterix.hidden.ui.UserViewModel

class UserInfoFetcher(private val viewModel: UserViewModel) {

    suspend fun fetch(): Any? {
        val repository = viewModel.getRepository()
        val executor = repository.getExecutor()
        val call = UserInfoCall(repository, null)
        val errorCall = UserInfoErrorCall(repository, null)
        // The error call and the USER_INFO key go to the executor together; the result comes back
        // untyped, so callers must cast it.
        return executor.request(call, errorCall, RequestResults.USER_INFO)
    }
}
