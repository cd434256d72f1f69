package app.dialog

import app.api.LoginResultSuccess
import app.api.LoginService
import app.login.LoginBlock
import app.login.LoginOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun timeSyncLauncher(
    onComplete: () -> Unit,
) {
    withContext(Dispatchers.IO) {
        val config = TimeHolder.timeLazy.value

        val result = LoginService.request(
            config.requestUrl(),
            LoginBlock(config, null),
            null,
            LoginOptions.DEFAULT,
            10
        )

        // 成功时使用返回的时间戳，否则使用本地时间
        if (result is LoginResultSuccess<*>) {
            // The cast and toLong throw if the success payload is not a numeric string.
            TimeHolder.timestamp = (result.data as String).toLong()
        } else {
            TimeHolder.timestamp = System.currentTimeMillis()
        }

        // Runs on the IO dispatcher, so view work needs a switch back to main.
        onComplete()
    }
}
