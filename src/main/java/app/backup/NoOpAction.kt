/*
 * Provides a shared callback that does nothing when invoked, for callers that require one.
 */
package app.backup

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
