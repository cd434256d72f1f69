/*
 * Holds the server-aligned timestamp written by timeSyncLauncher and a lazily resolved
 * ServerConfig. A timestamp of 0 means no sync yet, so currentTime falls back to the device clock.
 */
package app.dialog

import app.login.ServerConfig
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object TimeHolder : KoinComponent {
    var timestamp: Long = 0
    var scope: CoroutineScope? = null

    /**
     * Resolved from Koin once, on the first value access, even when accessed from several threads.
     */
    val serverConfig = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ServerConfig>()
    }

    fun currentTime(): Long =
        if (timestamp == 0L) System.currentTimeMillis() else timestamp
}
