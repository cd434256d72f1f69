package app.hidden.handlers

import app.net.RequestHelper
import app.repository.LoadUserDataBlock
import app.repository.RequestHandlers
import com.ralterix.hidden.ui.UserViewModel

class UserDataLoader(val model: UserViewModel) {

    /**
     * Runs the load block through RequestHelper with the LOAD handlers and returns whatever the
     * helper returns, possibly null.
     */
    suspend fun load(): Any? {
        val repository = model.repository
        return RequestHelper.request(
            repository.apiService,
            LoadUserDataBlock(repository, null),
            null,
            RequestHandlers.LOAD
        )
    }
}
