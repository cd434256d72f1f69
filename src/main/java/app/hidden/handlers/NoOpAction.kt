/*
 * Two shared callbacks that do nothing. The index argument is never stored or read.
 */
package app.hidden.handlers

/**
 * Callback that does nothing.
 */
class NoOpAction(index: Int) : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField val noOpFirst: NoOpAction = NoOpAction(0)
        @JvmField val noOpSecond: NoOpAction = NoOpAction(1)
    }
}
