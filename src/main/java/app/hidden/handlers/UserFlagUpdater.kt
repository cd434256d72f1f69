/*
 * Passes flag to the repository's updateFlag and returns that call's result untyped.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.UserViewModel

class UserFlagUpdater(private val viewModel: UserViewModel, private val flag: Boolean) {

    suspend fun update(): Any? {
        val repository = viewModel.repository
        return repository.updateFlag(flag)
    }
}
