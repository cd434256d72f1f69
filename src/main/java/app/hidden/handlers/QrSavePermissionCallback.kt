package app.hidden.handlers

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.dialog.AppUtil
import com.permissionx.guolindev.callback.RequestCallback

/**
 * The app's own storage-permission result: closes the explanation [dialog]; with every permission granted,
 * [kind] 1 saves the customer-service QR code to Pictures.
 */
class QrSavePermissionCallback(private val kind: Int, private val dialog: Dialog, private val activity: FragmentActivity) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        dialog.dismiss()
        if (allGranted && kind == 1) AppUtil.saveQrImage(activity)
    }
}
