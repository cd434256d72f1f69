/*
 * DialogCloser dismisses PrivacyManager.currentDialog only while it is showing, clears it and
 * prints any exception. IgnoreCallback drops the callback it receives.
 */
package app.dialog

import android.view.View

val DialogCloser: (View) -> Unit = {
    try {
        PrivacyManager.currentDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
                // A dialog that is not showing keeps its reference here.
                PrivacyManager.currentDialog = null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

val IgnoreCallback: (() -> Unit) -> Unit = {}
