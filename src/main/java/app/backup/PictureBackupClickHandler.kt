/*
 * Handles taps on the picture backup page and one VIP-dialog callback, chosen by type. invoke
 * sends type 1 to onCallback and every other type to onClick. Type 2 shows the VIP dialog with
 * PictureBackupAction type 0 and a type 1 instance of this class. That instance's onCallback then
 * runs the given callback and requests storage permission with PictureBackupAction type 2. Types 4
 * and 3 leave and enter multi-select, 0 forwards to the import button, 5 exports, and the rest
 * confirm deletion.
 */
package app.backup

import app.util.ContextHelpers
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.AppUtil
import app.dialog.SaveToAlbumJob
import app.dialog.DialogFactory
import app.dialog.PrivacyManager
import app.event.ProgressEvent
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.main.PictureBackupFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PictureBackupClickHandler(
    private val fragment: PictureBackupFragment,
    private val type: Int
): (Any?) -> Unit {

    /**
     * Type 1 needs arg to be a () -> Unit and every other type needs a View, or the cast throws.
     */
    override fun invoke(
        arg: Any?
    ) {
        when(type){
        1 -> onCallback(arg as () ->Unit)

        else -> {
            onClick(arg as View)
        }
    }
    }

    /**
     * 图片备份页按钮点击
     */
    fun onClick(
        view: View
    ) {
                            when(type){
        4 -> {
                fragment.mAdapter.updateSelection(
                    false,
                    false
                )
                // Hiding the bottom bar and posting ProgressEvent(false) undoes what the
                // long-press path sets up for multi-select.
                fragment.mDataBinding.mustBottomAny.visibility = View.GONE
                EventBus.getDefault().post(
                    ProgressEvent(false)
                )
           //重置成非编辑状态
            }
        //取消多选操作

        0 -> {
            // Reuses the import button's own click listener instead of repeating its logic.
            fragment.mDataBinding.mustImportAny.performClick()

        }

        3 -> {
            // This is the type 4 call with both flags true. The bottom bar and ProgressEvent are
            // left as they are.
            fragment.mAdapter.updateSelection(
                true,
                true
            )
        }


        5 ->{

            // Each file gets its own launch in the activity scope. The toast and reload run at
            // once, without waiting for those jobs. With nothing selected only the prompt shows.
            val files = fragment.mAdapter.getSelectedFiles()
            if (files.isEmpty()) {
                ContextHelpers.toast(fragment, "请至少选择一个文件")
                return
            }
            files.forEach { file ->
                val activity = fragment.requireActivity()
                activity.lifecycleScope.launch {
                    SaveToAlbumJob(
                        file,
                        activity
                    ).execute()
                }
            }
            ContextHelpers.toast(fragment, "导出成功")
            fragment.loadStorage()
        }
            //点击导出按钮
        2 -> {
            // A null userInfo makes the comparison false, so that case gets the VIP dialog rather
            // than login.
            if (AppUtil.userInfo?.isTouristLogin() == true){
                LoginActivity.start(fragment.requireActivity())
            }else{
                PrivacyManager.showNeedVipDialog(fragment.requireActivity(), PictureBackupAction(fragment, 0) , PictureBackupClickHandler(fragment, 1))
            }
        }

        else ->{
            // With nothing selected the tap does nothing. Confirming runs PictureBackupAction type
            // 3, which deletes the files and reloads.
            if (fragment.mAdapter.getSelectedFiles().isEmpty()) {
                return
            }
            DialogFactory.showDeleteConfirmDialog(fragment.requireActivity(), PictureBackupAction(fragment, 3))
        }
    }
    }

    fun onCallback(
        callback: ()->Unit
    ) {
        // The callback runs before the permission request is made.
        callback.invoke()

            PrivacyManager.requestStoragePermission( fragment.requireActivity() , PictureBackupAction(
                fragment,
                2
            ))    //请求权限

    }

}
