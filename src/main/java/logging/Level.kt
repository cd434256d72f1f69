// Used by the helpers in app/util/AppHelper.kt.
package logging

enum class Level { INFO, ERROR }

abstract class Logger(private val level: Level) {
    fun isEnabled(at: Level) = level <= at

    abstract fun log(at: Level, message: String)
}
