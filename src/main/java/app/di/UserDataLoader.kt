/*
 * Collects the logged-in user's info flow and passes each value to UserInfoUpdater; collectLatest
 * cancels an update still running when a newer value arrives.
 */
package app.di

import app.user.UserState.LoggedInUser
import kotlinx.coroutines.flow.collectLatest

class UserDataLoader(
    private val crashHandler: CrashHandler
) {

    suspend fun load() {
        // The user store must be a LoggedInUser, or this cast throws.
        val loggedIn = crashHandler.userRepository.userStore() as LoggedInUser
        val userInfoFlow = loggedIn.userInfoFlow()
        UserInfoUpdater(crashHandler).let {
            userInfoFlow.collectLatest(it::update)
        }
    }
}
