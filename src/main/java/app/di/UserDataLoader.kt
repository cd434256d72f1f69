package app.di

import app.user.UserState.LoggedInUser
import kotlinx.coroutines.flow.collectLatest

class UserDataLoader(
    private val app: CrashHandler
) {

    suspend fun load() {
        val loggedIn = app.fileStore.userStore() as LoggedInUser
        val modify = loggedIn.userInfoFlow()
        UserInfoUpdater(app).let {
            modify.collectLatest(it::update)
        }
    }
}
