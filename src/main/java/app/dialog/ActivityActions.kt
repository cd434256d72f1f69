/*
 * Click and option actions for a FragmentActivity. One shows an explanatory dialog while a runtime
 * storage or photo permission request runs, and closes the dialog when the request finishes. One
 * opens the VIP page. One launches a reward video and reports the outcome through
 * RewardResultToast. VipPageOpener takes a completion callback but never calls it, so a dialog
 * wired through DialogOptionClick stays open.
 */
package app.dialog

import app.util.ContextHelpers
import android.view.View
import androidx.fragment.app.FragmentActivity
import ad.manager.AdLoader
import com.ralterix.hidden.ui.VipActivity
import com.permissionx.guolindev.PermissionX

class StoragePermissionRequester(
    private val activity: FragmentActivity,
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        show()
    }

    /**
     * The dialog is always built, but if the activity is finishing it is neither shown nor is any
     * permission requested.
     */
    fun show() {
        val storageDialog = DialogFactory.createStoragePermissionDialog(activity)

        if (!activity.isFinishing) {
            storageDialog.show()

            // The spread operator flattens whichever array the SDK check picks into a single list
            // for the request.
            val storagePermissions = arrayListOf(
                *if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                    // Android 13 以下请求存储读写权限
                    arrayOf(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                } else {
                    // Android 13+ 只需要请求照片权限
                    arrayOf(
                        android.Manifest.permission.READ_MEDIA_IMAGES,
                    )
                }
            )

            // The dialog is dismissed once the request completes, whether the permissions were
            // granted or denied, because all three result arguments are ignored.
            PermissionX.init(activity)
                .permissions(storagePermissions)
                .request { _, _, _ ->
                    storageDialog.dismiss()
                }
        }
    }
}

class VipPageOpener(private val activity: FragmentActivity) : (() -> Unit) -> Unit {
    override fun invoke(it: () -> Unit) {
        VipActivity.start(activity, false)
    }
}

class RewardVideoLauncher(private val activity: FragmentActivity) : (() -> Unit) -> Unit {
    /**
     * dialog_vip's "看视频体验": the reward video (AdLoader); a granted reward reports 200 to
     * RewardResultToast. The callback is ignored here too.
     */
    override fun invoke(it: () -> Unit) {
        // The same handler acts as the granted-reward callback, fed 200, and is also passed
        // directly as the loader's last argument.
        val result = RewardResultToast(activity)
        AdLoader.loadRewardAdSimple(activity, { result(200) }, result)
    }
}

class RewardResultToast(private val activity: FragmentActivity) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // 200 表示成功
        if (code == 200) {
            // Any code other than 200 gives no feedback at all.
            ContextHelpers.toast(activity, "\u611f\u8c22\u652f\u6301")
        }
    }
}
