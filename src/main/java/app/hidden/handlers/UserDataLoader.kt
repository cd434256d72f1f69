package app.hidden.handlers

import app.net.RequestHelper
import com.ralterix.hidden.ui.UserViewModel

class UserDataLoader(val model: UserViewModel) {

    /**
     * Runs the load block (/order/vipList) through RequestHelper and returns whatever the
     * helper returns, possibly null.
     */
    suspend fun load(): Any? {
        val repository = model.repository
        return RequestHelper.request(
            repository.dispatcher
        ) { repository.service.getVipList(HashMap()) }
    }
}
