/*
 * Handles ContactActivity clicks by kind. Kind 0 closes the screen. Any other kind shows a
 * storage-permission dialog, requests media permissions through PermissionX, and hands the dialog
 * and activity to QrSavePermissionCallback.
 */
package app.hidden.handlers

import android.os.Build
import android.view.View
import app.dialog.DialogFactory
import com.permissionx.guolindev.PermissionX
import com.ralterix.hidden.ui.ContactActivity

internal class ContactActionHandler(private val activity: ContactActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        invoke(arg as View)
    }

    fun invoke(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                val confirmDialog = DialogFactory.createStoragePermissionDialog(activity)
                confirmDialog.show()
                // On Android 13 (TIRAMISU) and later, only READ_MEDIA_IMAGES is requested; older
                // versions ask for the legacy external storage write and read pair instead.
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayListOf("android.permission.READ_MEDIA_IMAGES")
                } else {
                    arrayListOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                }

                PermissionX.init(activity).permissions(permissions).request(QrSavePermissionCallback(1, confirmDialog, activity))
            }
        }
    }
}
