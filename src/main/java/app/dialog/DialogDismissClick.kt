/*
 * Click handler that dismisses the given dialog, ignoring which view was clicked.
 */
package app.dialog

import android.view.View
import app.ui.FullScreenDialog

class DialogDismissClick(private val dialog: FullScreenDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
