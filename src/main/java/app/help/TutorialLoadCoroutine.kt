/*
 * Requests the COURSE article list for a TutorialFragment on the IO dispatcher. It then hands a
 * success to showTutorials or a failure to showTutorialsFailed on the main dispatcher; any other
 * result is ignored.
 */
package app.help

import com.ralterix.hidden.ui.help.TutorialFragment
import app.hidden.handlers.ArticleListRequest
import app.login.RequestFailure
import app.login.RequestSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadTutorials(fragment: TutorialFragment) {
    val result = withContext(Dispatchers.IO) { ArticleListRequest(fragment.userViewModel.value, "COURSE").request() }
    when (result) {
        is RequestSuccess<*> -> {
            // showTutorials touches the adapter and views, so it must run on Main.
            withContext(Dispatchers.Main) { showTutorials(fragment, result) }
        }
        is RequestFailure<*> -> {
            withContext(Dispatchers.Main) { showTutorialsFailed(fragment) }
        }
        else -> {}
    }
}
