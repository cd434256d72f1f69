/*
 * Collects the VIP payment state flow and hands each emitted state to handleVipPaymentResult.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.VipActivity

suspend fun observeVipPayment(activity: VipActivity) {
    // 订阅支付结果Flow
    val flow = VipActivity.viewModelOf(activity).payState
    flow.collect { state ->
        handleVipPaymentResult(activity, state)
    }
}
