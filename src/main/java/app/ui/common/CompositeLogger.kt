/*
 * Fans each logging call out to every logger in LoggerRegistry.loggers on the calling thread; the
 * composite never writes text itself, so its log throws AssertionError if reached.
 */
package app.ui.common

class CompositeLogger : AbstractLogger() {

    override fun debug(message: String?, vararg args: Any?) {
        for (logger in LoggerRegistry.loggers) {
            logger.debug(message, *args)
        }
    }

    override fun logException(throwable: Exception?, message: String?, vararg args: Any?) {
        for (logger in LoggerRegistry.loggers) {
            logger.logException(throwable, message, *args)
        }
    }

    override fun logError(message: String?, vararg args: Any?) {
        for (logger in LoggerRegistry.loggers) {
            logger.logError(message, *args)
        }
    }

    override fun logThrowable(throwable: Throwable?) {
        for (logger in LoggerRegistry.loggers) {
            logger.logThrowable(throwable)
        }
    }

    override fun log(priority: Int, tag: String?, message: String) {
        throw AssertionError()
    }

    /**
     * Sets the tag in each registered logger's thread-local, so each applies it to its next log
     * call on this thread and then drops it.
     */
    fun setTag(tag: String) {
        for (logger in LoggerRegistry.loggers) {
            logger.currentTag.set(tag)
        }
    }
}
