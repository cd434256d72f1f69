/*
 * Routes the privacy fragment's buttons and its picker result into PrivacyManager, DialogFactory
 * and PrivacyAction steps. Import sends a tourist user to login and shows every other user a VIP
 * dialog; both of that dialog's callbacks lead to a storage permission request and then
 * PrivacyAction step 1. Select-all, save and delete all work on the adapter's getSelectedFiles,
 * and delete goes through a confirm dialog to PrivacyAction step 2. Picked paths are saved to
 * private storage and finish with PrivacyAction step 3.
 */
package app.backup

import app.util.ContextHelpers
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.dialog.AppUtil
import app.dialog.DialogFactory
import app.dialog.PrivacyManager
import app.dialog.SaveToAlbumJob
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.main.PrivacyFragment
import kotlinx.coroutines.launch
import java.io.File

/**
 * Handler for [PrivacyFragment]. [actionId] picks the action: action 0 receives a dismiss
 * callback, the last action receives the picked file paths, the others receive the clicked view.
 */
class PrivacyClickListener(
    private val fragment: PrivacyFragment,
    private val actionId: Int
) : (Any?) -> Unit {

    companion object {
        const val ACTION_PERMISSION_CONFIRMED = 0
        const val ACTION_IMPORT = 1
        const val ACTION_SELECT_ALL = 2
        const val ACTION_SAVE_TO_ALBUM = 3
        const val ACTION_DELETE = 4
    }

    /**
     * Neither cast target is nullable, so a null arg throws at the cast. The List cast checks only
     * List, so non-String elements fail later, inside handleFilesPicked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (actionId) {
            ACTION_PERMISSION_CONFIRMED -> {
                handlePermissionConfirmed(arg as () -> Unit)
            }
            ACTION_IMPORT -> {
                handleImportAction()
            }
            ACTION_SELECT_ALL -> {
                handleSelectAllAction()
            }
            ACTION_SAVE_TO_ALBUM -> {
                handleSaveToAlbumAction()
            }
            ACTION_DELETE -> {
                handleDeleteAction()
            }
            else -> {
                // Every actionId above 4 or below 0 lands here, not just one value.
                handleFilesPicked(arg as List<String>)
            }
        }
    }

    private fun handlePermissionConfirmed(dismiss: () -> Unit) {
        // The dialog is dismissed before the permission request starts.
        dismiss()
        PrivacyManager.requestStoragePermission(
            fragment.requireActivity(),
            PrivacyAction(fragment, 1)
        )
    }

    private fun handleImportAction() {
        val userInfo = AppUtil.userInfo
        // A null userInfo is not treated as a tourist, so it goes to the VIP dialog rather than to
        // login.
        if (userInfo != null && userInfo.isTouristLogin()) {
            LoginActivity.start(fragment.requireActivity())
        } else {
            PrivacyManager.showNeedVipDialog(
                fragment.requireActivity(),
                PrivacyAction(fragment, 0),
                PrivacyClickListener(fragment, ACTION_PERMISSION_CONFIRMED)
            )
        }
    }

    private fun handleSelectAllAction() {
        // isSelectMode true means everything is selected. The adapter, label and bottom bar all
        // follow this one flag.
        fragment.isSelectMode = !fragment.isSelectMode
        fragment.mAdapter.updateSelection(fragment.isSelectMode, true)

        if (fragment.isSelectMode) {
            fragment.mDataBinding.mustSelectAllTv.text = "取消选择"
            fragment.mDataBinding.mustBottomAny.isVisible = true
        } else {
            fragment.mDataBinding.mustSelectAllTv.text = "全选"
            fragment.mDataBinding.mustBottomAny.isVisible = false
        }
    }

    private fun handleSaveToAlbumAction() {
        // Each file gets its own coroutine on the activity's lifecycleScope, so the loop returns
        // before any save finishes, and the toast below is shown without waiting for them.
        fragment.mAdapter.getSelectedFiles().forEach { file ->
            val activity = fragment.requireActivity()
            activity.lifecycleScope.launch {
                SaveToAlbumJob(file, activity).execute()
            }
        }
        // getSelectedFiles is called again here. With nothing selected, the loop above did nothing
        // and only the at-least-one-file toast appears.
        if (fragment.mAdapter.getSelectedFiles().size < 1) {
            ContextHelpers.toast(fragment, "请至少选择一个文件")
        } else {
            ContextHelpers.toast(fragment, "已保存到手机相册。")
            fragment.loadStorageInfo()
        }
    }

    private fun handleDeleteAction() {
        // The empty check comes first, so the confirm dialog opens only when there is something to
        // delete.
        if (fragment.mAdapter.getSelectedFiles().size < 1) {
            ContextHelpers.toast(fragment, "请至少选择一个文件")
        } else {
            DialogFactory.showDeleteDialog(
                fragment.requireActivity(),
                PrivacyAction(fragment, 2)
            )
        }
    }

    private fun handleFilesPicked(paths: List<String>) {
        // Paths become File objects one to one and in order. An empty list still reaches
        // saveFilesToPrivateStorage.
        val files = ArrayList<File>()
        for (path in paths) {
            files.add(File(path))
        }
        PrivacyManager.saveFilesToPrivateStorage(
            fragment.requireActivity(),
            files,
            preserveModifiedTime = true,
            onAllSaved = PrivacyAction(fragment, 3)
        )
    }
}
