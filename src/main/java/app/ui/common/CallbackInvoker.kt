package app.ui.common

/** Runs [callback]; kind 0 is the feed ad's close action of the close dialog. */
class CallbackInvoker(private val callback: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
