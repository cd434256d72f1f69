package app.help

import com.ralterix.hidden.ui.help.ProblemFragment
import app.hidden.handlers.StringPoster
import app.login.LoginResultFailure
import app.login.LoginResultSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadProblems(fragment: ProblemFragment) {
    // The request runs on IO, while each UI handler below switches to Main.
    val result = withContext(Dispatchers.IO) { StringPoster(fragment.userViewModel.value, "ISSUE").post() }
    // Any other result type leaves the screen unchanged.
    when (result) {
        is LoginResultSuccess<*> -> {
            withContext(Dispatchers.Main) { showProblems(fragment, result) }
        }
        is LoginResultFailure<*> -> {
            withContext(Dispatchers.Main) { showProblemsFailed(fragment) }
        }
        else -> {}
    }
}
