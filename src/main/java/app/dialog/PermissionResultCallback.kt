/*
 * Turns a permission request result into two plain actions. A full grant runs onGrantedAction and
 * an ordinary denial runs onDeniedAction. A permanent denial hands the permissions to
 * XXPermissions.startPermissionActivity instead.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PermissionResultCallback(
    val activity: FragmentActivity,
    val onGrantedAction: () -> Unit,
    val onDeniedAction: () -> Unit,
) : OnPermissionCallback {

    override fun onDenied(
        permissions: MutableList<String>,
        never: Boolean
    ) {
        if (never) {
            XXPermissions.startPermissionActivity(
                activity, permissions
            )
        } else {
            onDeniedAction.invoke()
        }
    }

    override fun onGranted(
        permissions: MutableList<String>,
        all: Boolean
    ) {
        // A partial grant, where all is false, runs neither action.
        if (all) {
            onGrantedAction.invoke()
        }
    }
}
