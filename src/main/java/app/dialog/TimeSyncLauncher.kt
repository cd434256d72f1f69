/*
 * Fetches the server time on the IO dispatcher, stores it in TimeHolder and then calls onComplete.
 * If the request fails, the device clock is stored instead.
 */
package app.dialog

import app.login.RequestSuccess
import app.net.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun timeSyncLauncher(
    onComplete: () -> Unit,
) {
    withContext(Dispatchers.IO) {
        val config = TimeHolder.serverConfig.value

        val result = RequestHelper.request {
            config.service.getServiceAlignTime(config.requestUrl(), HashMap())
        }

        // 成功时使用返回的时间戳，否则使用本地时间
        if (result is RequestSuccess<*>) {
            // A successful body must be a numeric String; otherwise the cast or toLong throws and
            // onComplete is never reached.
            TimeHolder.timestamp = (result.data as String).toLong()
        } else {
            TimeHolder.timestamp = System.currentTimeMillis()
        }

        // onComplete runs on the IO dispatcher, not on the caller's context.
        onComplete()
    }
}
