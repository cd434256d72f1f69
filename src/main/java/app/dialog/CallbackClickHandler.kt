/*
 * Adapters that let a no-argument listener act as a click handler or as a one-argument function,
 * ignoring the argument.
 */
package app.dialog

import android.view.View

class CallbackClickHandler(private val listener: () -> Unit) : (View) -> Unit {
    override fun invoke(it: View) {
        listener()
    }
}

class CallbackResultHandler(private val listener: () -> Any?) : (Any) -> Any? {
    override fun invoke(it: Any): Any? = listener()
}
