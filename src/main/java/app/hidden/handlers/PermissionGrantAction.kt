/*
 * When invoked, maps its type to a SplashAdListener response. Types 0, 2 and 4 grant, each with a
 * different no-op action. Every other value, including 1 and 3, denies.
 */
package app.hidden.handlers

import ad.manager.SplashAdListener
import app.backup.NoOpAction as BackupNoOpAction

class PermissionGrantAction(
    private val callback: SplashAdListener,
    private val type: Int,
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> callback.onGranted(NoOpAction.noOpFirst)
            1 -> callback.onDenied()
            2 -> callback.onGranted(NoOpAction.noOpSecond)
            3 -> callback.onDenied()
            4 -> callback.onGranted(BackupNoOpAction)
            else -> callback.onDenied()
        }
    }
}
