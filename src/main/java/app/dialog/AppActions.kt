/*
 * Wraps a few fixed actions in one function type, picked by the integer type; the companion keeps
 * one shared instance per code. Invoking code 0 returns the default MMKV instance, which KvStore
 * hands to lazy as its initializer. Every other code runs action() and returns Unit. In action(),
 * codes 5 and 6 close the privacy dialog held by PrivacyManager and code 4 writes a log line.
 * Codes 2 and 7 match no branch and do nothing.
 */
package app.dialog

import android.util.Log
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppActions(val type: Int) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> MMKV.defaultMMKV()
            else -> {
                action()
                Unit
            }
        }
    }

    fun action() {
        when (type) {

            3 -> {
                // The launch only runs when TimeHolder.scope has been set; with a null scope the
                // safe call skips it.
                TimeHolder.scope?.launch(Dispatchers.IO) {
                }
            }

            4 -> {
                Log.e("xgx-vip-need", " -> onAdShow")
            }

            5 -> {
                try {
                    PrivacyManager.currentDialog?.let { s ->
                        if (s.isShowing) {
                            PrivacyManager.currentDialog?.dismiss()
                            // Clearing the reference means a later call finds null and does
                            // nothing.
                            PrivacyManager.currentDialog = null
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            6 -> {
                try {
                    PrivacyManager.currentDialog?.let { s ->
                        if (s.isShowing) {
                            PrivacyManager.currentDialog?.dismiss()
                            PrivacyManager.currentDialog = null
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        val mmkvProvider = AppActions(0)
        val idleAction = AppActions(2)
        val launchCoroutineAction = AppActions(3)
        val logAdShowAction = AppActions(4)
        val dismissDialog = AppActions(5)
        val dismissDialogRetry = AppActions(6)
        val noopAction = AppActions(7)
    }
}
