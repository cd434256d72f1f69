package app.hidden.handlers

import com.ralterix.hidden.ui.UserViewModel

class UserInfoRefresher(val model: UserViewModel) {

    /**
     * Only asks the repository's user store to refresh. Nothing is returned to the caller.
     */
    suspend fun refresh() {
        val repository = model.repository
        repository.userStore.refresh()
    }
}
