package app.view

import android.app.Dialog
import android.view.View

/** Closes [dialog], then runs [action]; [kind] 2 is the close row, 3 the suggestion row. */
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
