package app.reward

import android.app.Dialog
import android.view.View

/** A dialog button ([type] 0 give up, 1 continue): closes [dialog], then runs [action]. */
class DialogButtonListener(
    private val dialog: Dialog,
    private val action: () -> Unit,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        action()
    }
}
