/*
 * Starts payment for the adapter's selected product, read when the task runs rather than when it
 * is posted, or toasts an error if none is selected.
 */
package app.hidden.handlers

import app.util.ContextHelpers
import com.ralterix.hidden.ui.VipActivity

class VipPayRetryTask(
    private val activity: VipActivity,
    private val type: Int,
) : Runnable {

    override fun run() {
        val bean = activity.mAdapter.selectedBean()
        if (bean == null) {
            ContextHelpers.toast(activity, "发起支付失败，商品信息有误")
        } else {
            VipActivity.startPayment(activity, bean)
        }
    }
}
