package app.ui.common

/** The ad code's log: each message goes to the planted loggers under [tag]. */
object AdLog {
    fun log(tag: String, msg: String) = debug(tag, msg)

    fun debug(tag: String, msg: String) {
        LoggerRegistry.logger.setTag(tag)
        LoggerRegistry.logger.debug(msg)
    }

    fun info(tag: String, msg: String) = debug(tag, msg)

    fun error(tag: String, msg: String) {
        LoggerRegistry.logger.setTag(tag)
        LoggerRegistry.logger.logError(msg)
    }
}
