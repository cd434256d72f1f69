/*
 * Turns log calls into text for a subclass's log: each public entry point goes through
 * logInternal, which takes a one-shot per-thread tag, checks isLoggable, formats arguments and
 * appends any stack trace. A tag in currentTag applies only to the next call on its thread,
 * because popTag clears it after reading.
 */
package app.ui.common

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Arrays

abstract class AbstractLogger {

    val currentTag = ThreadLocal<String>()

    open fun debug(message: String?, vararg args: Any?) {
        logInternal(Log.DEBUG, null, message, *args)
    }

    open fun logException(throwable: Exception?, message: String?, vararg args: Any?) {
        logInternal(Log.ERROR, throwable, message, *args)
    }

    open fun logError(message: String?, vararg args: Any?) {
        logInternal(Log.ERROR, null, message, *args)
    }

    open fun logThrowable(throwable: Throwable?) {
        logInternal(Log.ERROR, throwable, null)
    }

    abstract fun log(priority: Int, tag: String?, message: String)

    /**
     * Uses String.format, so a pattern that does not match its arguments throws; e.g. "id %d" with
     * 7 gives "id 7".
     */
    open fun formatMessage(message: String, args: Array<out Any?>): String {
        val formattedArgs = Arrays.copyOf(args, args.size)
        return java.lang.String.format(message, *formattedArgs)
    }

    open fun isLoggable(tag: String?): Boolean {
        return true
    }

    fun logInternal(
        priority: Int,
        throwable: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        // Popped before the loggable check, so a tag is used up even when the call logs nothing.
        val tag = popTag()
        if (!isLoggable(tag)) return

        // With no message the output is the bare stack trace, or nothing at all when there is no
        // throwable either.
        if (message == null || message.length == 0) {
            if (throwable == null) return
            val stringWriter = StringWriter(256)
            val printWriter = PrintWriter(stringWriter, false)
            throwable.printStackTrace(printWriter)
            printWriter.flush()
            val stackTrace = stringWriter.toString()
            log(priority, tag, stackTrace)
            return
        }

        var fullMessage = message
        // Without arguments the message is not formatted, so a literal % in it is kept as is.
        if (args.isNotEmpty()) {
            fullMessage = formatMessage(message, args)
        }

        if (throwable != null) {
            val stringWriter = StringWriter(256)
            val printWriter = PrintWriter(stringWriter, false)
            throwable.printStackTrace(printWriter)
            printWriter.flush()
            val withStackTrace = fullMessage + '\n' + stringWriter.toString()
            fullMessage = withStackTrace
        }

        log(priority, tag, fullMessage)
    }

    open fun popTag(): String? {
        val tag = currentTag.get()
        if (tag != null) {
            currentTag.remove()
        }
        return tag
    }
}
