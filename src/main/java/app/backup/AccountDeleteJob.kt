/*
 * Reads the fragment's view model value on the caller's context, then builds an account-delete
 * request from it and sends it on the IO dispatcher, suspending until send returns.
 */
package app.backup

import app.hidden.handlers.AccountDeleteRequest
import com.ralterix.hidden.ui.main.MyFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountDeleteJob(
    private val fragment: MyFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel.value
        withContext(Dispatchers.IO) { AccountDeleteRequest(viewModel).send() }
    }
}
