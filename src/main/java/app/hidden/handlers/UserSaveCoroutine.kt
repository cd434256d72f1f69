package app.hidden.handlers

import app.net.RequestHelper
import app.repository.RequestHandlers
import app.repository.SaveUserDataBlock
import com.ralterix.hidden.ui.UserViewModel

class UserSaveCoroutine(
    val model: UserViewModel,
    val key: String,
    val value: String,
) {

    /**
     * Sends one key/value pair through RequestHelper with the SAVE handlers and returns the
     * helper's result as is.
     */
    suspend fun save(): Any? {
        val repository = model.repository
        return RequestHelper.request(
            repository.apiService,
            SaveUserDataBlock(key, value, repository, null),
            null,
            RequestHandlers.SAVE
        )
    }
}
