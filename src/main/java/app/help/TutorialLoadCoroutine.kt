package app.help

import com.ralterix.hidden.ui.help.TutorialFragment
import app.hidden.handlers.StringPoster
import app.login.LoginResultFailure
import app.login.LoginResultSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadTutorials(fragment: TutorialFragment) {
    // The request runs on IO, while both result branches update the UI on Main.
    val result = withContext(Dispatchers.IO) { StringPoster(fragment.userViewModel.value, "COURSE").post() }
    // Any other result type leaves the list and refresh state unchanged.
    when (result) {
        is LoginResultSuccess<*> -> {
            withContext(Dispatchers.Main) { showTutorials(fragment, result) }
        }
        is LoginResultFailure<*> -> {
            withContext(Dispatchers.Main) { showTutorialsFailed(fragment) }
        }
        else -> {}
    }
}
