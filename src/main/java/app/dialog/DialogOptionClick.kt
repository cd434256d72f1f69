/*
 * On click, hands the listener a callback that dismisses the dialog, which closes only if the
 * listener invokes it.
 */
package app.dialog

import android.view.View
import app.ui.FullScreenDialog

class DialogOptionClick(
    private val listener: (() -> Unit) -> Unit,
    private val dialog: FullScreenDialog
) :
    (View) -> Unit {
    override fun invoke(it: View) {
        listener {
            dialog.dismiss()
        }
    }
}
