package app.hidden.handlers

import com.ralterix.hidden.ui.UserViewModel

class UserInfoRefresher(val model: UserViewModel) {

    /**
     * Reads the user again from the backend and stores it. Nothing is returned to the caller.
     */
    suspend fun refresh() {
        val repository = model.repository
        repository.refresh()
    }
}
