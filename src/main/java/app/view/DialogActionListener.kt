package app.view

import android.app.Dialog
import android.view.View

/** Closes [dialog], then runs [action]; [kind] is the row: 2 close, 3 suggestion (feed close dialog), 0 give up, 1 continue (reward close-confirm). */
class DialogActionListener(
    private val dialog: Dialog,
    private val action: () -> Unit,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        action()
    }
}
