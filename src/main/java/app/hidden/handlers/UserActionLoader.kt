package app.hidden.handlers

import app.login.RequestResult
import app.net.RequestHelper
import com.ralterix.hidden.ui.UserViewModel

class UserActionLoader(private val viewModel: UserViewModel, private val first: String, private val second: String) {

    suspend fun load(): Any? {
        val repository = viewModel.repository
        // first and second are sent in this order (/order/create). The result comes back
        // untyped.
        return RequestHelper.request(repository.dispatcher) { repository.service.createOrder(hashMapOf("vip_id" to first, "pay_type" to second)) }
    }
}

/** Creates the order for the plan [vipId] (/order/create), paid with [payType]. */
suspend fun requestCreateOrder(vm: UserViewModel, vipId: String, payType: String) = UserActionLoader(vm, vipId, payType).load() as RequestResult<*>
