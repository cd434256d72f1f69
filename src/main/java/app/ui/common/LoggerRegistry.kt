package app.ui.common

/** The planted ad loggers; [logger] hands each message on to all of them. */
object LoggerRegistry {
    private val planted = ArrayList<AbstractLogger>()

    val loggers: List<AbstractLogger>
        get() = synchronized(planted) { ArrayList(planted) }

    val logger = CompositeLogger()

    fun plant(logger: AbstractLogger) {
        synchronized(planted) { planted.add(logger) }
    }
}
