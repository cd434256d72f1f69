package app.hidden.handlers

import app.login.RequestResult
import app.net.RequestHelper
import com.ralterix.hidden.ui.UserViewModel

class UserSaveCoroutine(
    val model: UserViewModel,
    val key: String,
    val value: String,
) {

    /**
     * Sends one key/value pair through RequestHelper (/order/payment) and returns the
     * helper's result as is.
     */
    suspend fun save(): Any? {
        val repository = model.repository
        return RequestHelper.request(
            repository.dispatcher
        ) { repository.service.paymentOrder(hashMapOf("order_no" to key, "pay_type" to value)) }
    }
}

/** The payment data of the order [orderNo] for [payType] (/order/payment). */
suspend fun requestPaymentOrder(vm: UserViewModel, orderNo: String, payType: String) = UserSaveCoroutine(vm, orderNo, payType).save() as RequestResult<*>
