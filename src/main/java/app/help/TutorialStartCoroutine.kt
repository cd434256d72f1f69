/*
 * Runs loadTutorials from an IO context; loadTutorials switches dispatchers itself for the request
 * and the results.
 */
package app.help

import com.ralterix.hidden.ui.help.TutorialFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startTutorials(fragment: TutorialFragment) {
    withContext(Dispatchers.IO) {
        loadTutorials(fragment)
    }
}
