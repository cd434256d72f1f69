package app.ui.common

import android.util.Log

/** Writes ad log messages to logcat under their tag. */
class LogcatLogger : AbstractLogger() {
    override fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag ?: "CJAdSdk", message)
    }
}
