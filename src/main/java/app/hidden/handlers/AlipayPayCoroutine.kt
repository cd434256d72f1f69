/*
 * Runs an Alipay payment for an order and broadcasts the outcome as a PayResultEvent over
 * EventBus. alipayPay runs AlipayPayBlock on the IO dispatcher and waits for it, because payV2
 * blocks. It then logs the raw result map and posts either success or failure.
 */
package app.hidden.handlers

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.event.PayResultEvent
import com.alipay.sdk.app.PayTask
import com.ralterix.android.repository.network.api.model.PaymentOrderResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

suspend fun CoroutineScope.alipayPay(activity: FragmentActivity, data: PaymentOrderResponse) {
    val result = async(Dispatchers.IO) { AlipayPayBlock(activity, data)() }.await()
    result as Map<*, *>
    Log.e("xgx-alipay", result.toString())
    // Only a resultStatus of "9000" counts as success. A missing status becomes an empty string
    // and takes the failure branch, which carries the memo text, or an empty message if there is
    // no memo.
    if("9000" == (result["resultStatus"] ?: "") as String) {
        EventBus.getDefault().post(PayResultEvent(true, ""))
    } else {
        EventBus.getDefault().post(PayResultEvent(false, (result["memo"] ?: "") as String))
    }
}

/** Pays the order string of [data] with the Alipay client (blocking, so run off the main thread). */
class AlipayPayBlock(private val activity: FragmentActivity, private val data: PaymentOrderResponse) : suspend () -> Map<String, String> {
    override suspend fun invoke(): Map<String, String> = PayTask(activity).payV2(data.order_info, true)
}
