/*
 * Two click handlers for a full-screen dialog, each running the completion callback and dismissing
 * the dialog; they differ only in which of the two steps happens first.
 */
package app.dialog

import android.view.View
import app.ui.FullScreenDialog

class DismissThenRunClick(
    private val dialog: FullScreenDialog,
    private val onComplete: () -> Unit
) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // Dismisses before onComplete, the reverse order of ConfirmDismissClick.
        dialog.dismiss()
        onComplete()
    }
}

class ConfirmDismissClick(
    private val dialog: FullScreenDialog,
    private val onComplete: () -> Unit
) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // 先执行回调再关闭对话框
        onComplete()
        dialog.dismiss()
    }
}
