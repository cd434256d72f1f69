/*
 * Creates a VIP order, then requests payment for it, running both network calls on Dispatchers.IO
 * and handling results on the caller's context. The created order's order_no feeds the payment
 * request, and a failure at either step shows a toast and ends the flow. On payment success,
 * payType picks the route: payTypeDirect hands the response to UserViewModel.payOrder, and
 * payTypeWithActivity launches alipayPay. Any other value does nothing.
 */
package app.hidden.handlers

import app.util.ContextHelpers
import androidx.lifecycle.viewModelScope
import app.login.RequestResult
import app.login.RequestFailure
import app.login.RequestSuccess
import com.ralterix.android.repository.network.api.model.CreateOrderResponse
import com.ralterix.android.repository.network.api.model.PaymentOrderResponse
import com.ralterix.android.repository.network.api.model.VipListBean
import com.ralterix.hidden.ui.UserViewModel
import com.ralterix.hidden.ui.VipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * VIP order creation + payment flow.
 */
suspend fun payVipOrder(activity: VipActivity, vipBean: VipListBean) {
    // The result is typed RequestResult<*>, so data is cast to CreateOrderResponse only in the
    // success branch. A different data type would throw ClassCastException there.
    val vipResult: RequestResult<*> = withContext(Dispatchers.IO) {
        requestCreateOrder(
            VipActivity.getUserViewModel(activity),
            vipBean.id.toString(),
            activity.payType.toString()
        )
    }
    when (vipResult) {
        is RequestSuccess -> {
            // The payment request runs only after order creation succeeds, and it reuses the same
            // payType string sent with the create request.
            val paymentResult: RequestResult<*> = withContext(Dispatchers.IO) {
                requestPaymentOrder(
                    VipActivity.getUserViewModel(activity),
                    (vipResult.data as CreateOrderResponse).order_no.toString(),
                    activity.payType.toString()
                )
            }
            when (paymentResult) {
                is RequestSuccess -> {
                    if (activity.payType == activity.payTypeDirect) {
                        (activity.userViewModelLazy.value as UserViewModel).payOrder(paymentResult.data as PaymentOrderResponse)
                    } else if (activity.payType == activity.payTypeWithActivity) {
                        // Both values are read before launching, so the new coroutine captures the
                        // already cast view model and response.
                        val viewModel = activity.userViewModelLazy.value as UserViewModel
                        val response = paymentResult.data as PaymentOrderResponse
                        // Launched in viewModelScope, not as a child here, so cancelling this
                        // coroutine does not cancel alipayPay.
                        viewModel.viewModelScope.launch {
                            alipayPay(activity, response)
                        }
                    }
                }
                is RequestFailure -> ContextHelpers.toast(activity, "发起订单支付失败")
            }
        }
        is RequestFailure -> ContextHelpers.toast(activity, "订单创建失败")
    }
}
