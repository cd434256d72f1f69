package app.backup

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralterix.hidden.ui.main.VideoBackupFragment
import app.dialog.AppUtil
import app.dialog.DialogFactory
import app.dialog.FileExportTask
import app.dialog.PrivacyManager
import app.hidden.events.ProgressEvent
import app.hidden.handlers.ActivityNavigator
import kotlinx.coroutines.launch

/**
 * Callback for the video backup screen. Type picks the action, and the argument passed in must
 * match that type.
 */
class VideoBackupClickHandler(
    private val fragment: VideoBackupFragment,
    private val type: Int
) : (Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any) {
        when (type) {
            1 -> {
                // Runs the passed callback, then requests permission and opens the video picker
                val action = arg as () -> Unit
                // The passed callback runs before the permission request, so its effects come
                // before the picker opens.
                action()
                PrivacyManager.requestPermission(fragment.requireActivity(), PictureSelectorLauncher(fragment, 2))
            }
            else -> invoke(arg as View)
        }
    }

    fun invoke(view: View) {
        when (type) {
            0 -> {
                fragment.mDataBinding.backupButton.performClick()
            }
            2 -> {
                val userInfo = AppUtil.userInfo
                // Tourist logins are sent to login instead. A null userInfo falls through to the
                // permission notice.
                if (userInfo != null && userInfo.isTouristLogin()) {
                    val activity = fragment.requireActivity()
                    ActivityNavigator.startLogin(activity, false, 6)
                } else {
                    PrivacyManager.showPermissionNotice(
                        fragment.requireActivity(),
                        PictureSelectorLauncher(fragment, 0),
                        VideoBackupClickHandler(fragment, 1)
                    )
                }
            }
            3 -> {
                fragment.mAdapter.updateSelection(true, true)
            }
            4 -> {
                fragment.mAdapter.updateSelection(false, false)
                // 8 is View.GONE.
                fragment.mDataBinding.mustBottomAny.visibility = 8
                j8.e.b().f(ProgressEvent(false))
            }
            5 -> {
                val selected = fragment.mAdapter.getSelectedFiles()
                for (file in selected) {
                    val activity = fragment.requireActivity()
                    // One export coroutine is launched per selected file and none is awaited, so
                    // the toast and storage reload below run before the exports finish.
                    activity.lifecycleScope.launch(block = FileExportTask(file, activity))
                }
                com.bumptech.glide.d_2.q(fragment, "\u5bfc\u51fa\u6210\u529f")
                fragment.loadStorageInfo()
            }
            else -> {
                val selected = fragment.mAdapter.getSelectedFiles()
                // Any other type asks for delete confirmation, and only when at least one file is
                // selected.
                if (!selected.isEmpty()) {
                    DialogFactory.showDeleteDialog(
                        fragment.requireActivity(),
                        PictureSelectorLauncher(fragment, 3)
                    )
                }
            }
        }
    }
}
