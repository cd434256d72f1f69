/*
 * Routes the video-backup screen's clicks by type. Type 0 forwards to the import button. Type 2
 * sends tourist logins to the login screen and everyone else to the VIP dialog. Types 3 and 4 call
 * the adapter's updateSelection with true or false flags. Type 5 exports the selected files to the
 * album. Any other value asks to confirm deletion. Type 1 alone receives a callback instead of a
 * view.
 */
package app.backup

import app.util.ContextHelpers
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralterix.hidden.ui.main.VideoBackupFragment
import app.dialog.AppUtil
import app.dialog.DialogFactory
import app.dialog.SaveToAlbumJob
import app.dialog.PrivacyManager
import app.event.ProgressEvent
import com.ralterix.hidden.ui.LoginActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class VideoBackupClickHandler(
    private val fragment: VideoBackupFragment,
    private val type: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (type) {
            1 -> {
                // Runs the passed callback, then requests permission and opens the video picker
                val action = arg as () -> Unit
                // The callback runs first; the permission request then continues with the type-2
                // picker action.
                action()
                PrivacyManager.requestStoragePermission(fragment.requireActivity(), VideoBackupAction(fragment, 2))
            }
            else -> invoke(arg as View)
        }
    }

    fun invoke(view: View) {
        when (type) {
            0 -> {
                fragment.mDataBinding.mustImportAny.performClick()
            }
            2 -> {
                val userInfo = AppUtil.userInfo
                // A null user info goes to the VIP dialog branch, as does any login that is not a
                // tourist login.
                if (userInfo != null && userInfo.isTouristLogin()) {
                    val activity = fragment.requireActivity()
                    LoginActivity.start(activity)
                } else {
                    // The dialog gets a type-0 action and a type-1 handler; that handler must
                    // later be invoked with a () -> Unit, not a View.
                    PrivacyManager.showNeedVipDialog(
                        fragment.requireActivity(),
                        VideoBackupAction(fragment, 0),
                        VideoBackupClickHandler(fragment, 1)
                    )
                }
            }
            3 -> {
                fragment.mAdapter.updateSelection(true, true)
            }
            4 -> {
                fragment.mAdapter.updateSelection(false, false)
                fragment.mDataBinding.mustBottomAny.visibility = View.GONE
                EventBus.getDefault().post(ProgressEvent(false))
            }
            5 -> {
                val selected = fragment.mAdapter.getSelectedFiles()
                // With nothing selected only the prompt shows.
                if (selected.isEmpty()) {
                    ContextHelpers.toast(fragment, "请至少选择一个文件")
                    return
                }
                for (file in selected) {
                    val activity = fragment.requireActivity()
                    // Each file gets its own coroutine on the activity's lifecycle scope. The
                    // saves therefore run concurrently and are cancelled if that lifecycle is
                    // destroyed. The toast and refresh below do not wait for them.
                    activity.lifecycleScope.launch { SaveToAlbumJob(file, activity).execute() }
                }
                ContextHelpers.toast(fragment, "\u5bfc\u51fa\u6210\u529f")
                fragment.loadStorageInfo()
            }
            else -> {
                val selected = fragment.mAdapter.getSelectedFiles()
                // With nothing selected, nothing happens. Otherwise the dialog is given
                // VideoBackupAction type 3, which deletes the selected files.
                if (!selected.isEmpty()) {
                    DialogFactory.showDeleteDialog(
                        fragment.requireActivity(),
                        VideoBackupAction(fragment, 3)
                    )
                }
            }
        }
    }
}
