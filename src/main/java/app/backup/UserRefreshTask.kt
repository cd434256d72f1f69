package app.backup

import app.hidden.handlers.AccountDeleteRequest
import com.ralterix.hidden.ui.UserViewModel
import com.ralterix.hidden.ui.main.MyFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRefreshTask(
    private val fragment: MyFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if the fragment's view model value is not a
        // UserViewModel.
        val viewModel = fragment.viewModel.value as UserViewModel
        // The fetch runs on the IO dispatcher, not on the caller's thread.
        withContext(Dispatchers.IO) { AccountDeleteRequest(viewModel).send() }
    }
}
