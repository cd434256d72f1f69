package app.hidden.handlers

import app.repository.RequestResults
import app.repository.StringPostCall
import com.ralterix.hidden.ui.UserViewModel

class StringPoster(private val viewModel: UserViewModel, private val text: String) {

    suspend fun post(): Any? {
        val repository = viewModel.getRepository()
        val executor = repository.getExecutor()
        val call = StringPostCall(text, repository, null)
        // No error call is given here, only the STRING_POST key. The result comes back untyped.
        return executor.request(call, onFinish = RequestResults.STRING_POST)
    }
}
