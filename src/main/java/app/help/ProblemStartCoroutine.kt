/*
 * Runs loadProblems from an IO context; loadProblems switches dispatchers itself for the request
 * and the results.
 */
package app.help

import com.ralterix.hidden.ui.help.ProblemFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startProblems(fragment: ProblemFragment) {
    withContext(Dispatchers.IO) {
        loadProblems(fragment)
    }
}
