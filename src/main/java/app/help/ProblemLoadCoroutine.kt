/*
 * Requests the ISSUE article list for a ProblemFragment on the IO dispatcher. It then hands a
 * success to showProblems or a failure to showProblemsFailed on the main dispatcher; any other
 * result is ignored.
 */
package app.help

import com.ralterix.hidden.ui.help.ProblemFragment
import app.hidden.handlers.ArticleListRequest
import app.login.RequestFailure
import app.login.RequestSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadProblems(fragment: ProblemFragment) {
    val result = withContext(Dispatchers.IO) { ArticleListRequest(fragment.userViewModel.value, "ISSUE").request() }
    when (result) {
        is RequestSuccess<*> -> {
            // Both handlers run on Main so that they can touch the fragment's views.
            withContext(Dispatchers.Main) { showProblems(fragment, result) }
        }
        is RequestFailure<*> -> {
            withContext(Dispatchers.Main) { showProblemsFailed(fragment) }
        }
        else -> {}
    }
}
