package app.hidden.handlers

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.event.PayResultEvent
import app.util.CoroutineLauncher
import com.ralterix.android.repository.network.api.model.PaymentOrderResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Only a resultStatus of "9000" counts as success; a missing status or memo becomes an empty
 * string, and a non-string value throws.
 */
suspend fun CoroutineScope.alipayPay(activity: FragmentActivity, data: PaymentOrderResponse) {
    val result = CoroutineLauncher.startAsync(
        this, Dispatchers.IO, AlipayPayBlock(activity, data)
    ).await()
    // Throws unless the block returns a map.
    result as Map<*, *>
    Log.e("xgx-alipay", result.toString())
    if("9000" == (result["resultStatus"] ?: "") as String) {
        j8.e.b().f(PayResultEvent(true, ""))
    } else {
        j8.e.b().f(PayResultEvent(false, (result["memo"] ?: "") as String))
    }
}
