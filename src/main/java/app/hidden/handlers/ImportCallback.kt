/*
 * Receives media picker results for four screens, chosen by the constructor's target and integer:
 * 0 is PrivacyActivity, 1 is PictureBackupFragment, 2 is PrivacyFragment and any other value is
 * VideoBackupFragment. A target of a different type throws ClassCastException at the cast. A
 * picked result opens the add-privacy dialog with two choice callbacks that differ only by 0 or 1.
 * A cancel only reloads that screen's data. The companion's four helpers show a loading dialog
 * that cannot be dismissed by the user, store it on the screen and pass the picked files to
 * PrivacyManager.saveFilesToPrivateStorage with that screen's completion action.
 */
package app.hidden.handlers

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.backup.PictureBackupAction
import app.backup.PictureBackupImportChoice
import app.backup.VideoBackupAction
import app.backup.PrivacyImportAction
import app.backup.PrivacyFragmentImportChoice
import app.backup.VideoBackupImportChoice
import app.dialog.DialogFactory
import app.dialog.PrivacyManager
import app.ui.FullScreenDialog
import com.ralterix.hidden.ui.PrivacyActivity
import com.ralterix.hidden.ui.main.PictureBackupFragment
import com.ralterix.hidden.ui.main.PrivacyFragment
import com.ralterix.hidden.ui.main.VideoBackupFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.xnxzmkj.xhide.R
import java.io.File

/**
 * Media picker callbacks for importing into private storage.
 */
class ImportCallback(
    private val target: Any,
    private val action: Int
) : OnResultCallbackListener<LocalMedia> {
    /**
     * The whole picked list is shared by both choice callbacks, and its size is shown by the
     * dialog, so the list is not copied or filtered here.
     */
    override fun onResult(result: ArrayList<LocalMedia>) {
        when (action) {
            0 -> {
                val activity = target as PrivacyActivity
                // Only the PrivacyActivity branch hides mustAddLayerAny, and it does so before the
                // dialog appears.
                activity.mDataBinding.mustAddLayerAny.visibility = View.GONE
                DialogFactory.showAddPrivacyDialog(
                    result.size, activity,
                    PrivacyActivityImportChoice(activity, result, 0),
                    PrivacyActivityImportChoice(activity, result, 1)
                )
            }
            1 -> {
                val fragment = target as PictureBackupFragment
                // requireActivity throws IllegalStateException if the fragment is detached when
                // the picker returns. The same applies to the other fragment branches.
                val context = fragment.requireActivity()
                DialogFactory.showAddPrivacyDialog(
                    result.size, context,
                    PictureBackupImportChoice(fragment, result, 0),
                    PictureBackupImportChoice(fragment, result, 1)
                )
            }
            2 -> {
                val fragment = target as PrivacyFragment
                val context = fragment.requireActivity()
                DialogFactory.showAddPrivacyDialog(
                    result.size, context,
                    PrivacyFragmentImportChoice(fragment, result, 0),
                    PrivacyFragmentImportChoice(fragment, result, 1)
                )
            }
            else -> {
                val fragment = target as VideoBackupFragment
                val context = fragment.requireActivity()
                DialogFactory.showAddPrivacyDialog(
                    result.size, context,
                    VideoBackupImportChoice(fragment, result, 0),
                    VideoBackupImportChoice(fragment, result, 1)
                )
            }
        }
    }

    /**
     * Nothing is imported on cancel. Each branch uses the same target mapping as onResult and only
     * refreshes the screen's list or storage info.
     */
    override fun onCancel() {
        when (action) {
            0 -> (target as PrivacyActivity).let {
                it.refreshData()
            }
            1 -> (target as PictureBackupFragment).let {
                it.loadStorage()
            }
            2 -> (target as PrivacyFragment).let {
                it.loadStorageInfo()
            }
            else -> (target as VideoBackupFragment).let {
                it.loadStorageInfo()
            }
        }
    }

    companion object {
        @JvmStatic
        fun showImportDialog(activity: PrivacyActivity, files: ArrayList<LocalMedia>, deleteOriginals: Boolean) {
            val dialog = FullScreenDialog(activity)
            val loadingView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_splash, null)
            loadingView.findViewById<TextView>(R.id.must_tip_tv).text = "导入中..."
            // Neither back nor an outside touch closes the dialog, so it stays up until code calls
            // dismiss on the stored reference.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(loadingView)
            // The reference is stored on the activity so that PrivacyDialogAction(activity, 0),
            // passed below as onAllSaved, can dismiss the dialog after refreshData.
            activity.loadingDialog = dialog
            dialog.show()
            // A null item or null realPath still yields a File instead of being skipped, so
            // fileArray has one entry per picked item, in picker order.
            val fileArray = ArrayList(files.map { File(it?.realPath ?: "") })
            // deleteOriginals is passed through unchanged. The completion action does not receive
            // it here, unlike showPrivacyImportDialog.
            PrivacyManager.saveFilesToPrivateStorage(activity, fileArray, deleteOriginals, onAllSaved = PrivacyDialogAction(activity, 0))
        }

        @JvmStatic
        fun showPictureImportDialog(fragment: PictureBackupFragment, files: ArrayList<LocalMedia>, deleteOriginals: Boolean) {
            // requireContext feeds the dialog and inflater, but saving uses requireActivity. Both
            // throw if the fragment is detached.
            val context = fragment.requireContext()
            val dialog = FullScreenDialog(context)
            val loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_splash, null)
            loadingView.findViewById<TextView>(R.id.must_tip_tv).text = "导入中..."
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(loadingView)
            // The dialog is kept in loadingDialog; completion goes to PictureBackupAction(fragment,
            // 1).
            fragment.loadingDialog = dialog
            dialog.show()
            // This uses the same realPath-to-File mapping as showImportDialog, so null paths still
            // produce entries.
            val fileArray = ArrayList(files.map { File(it?.realPath ?: "") })
            PrivacyManager.saveFilesToPrivateStorage(fragment.requireActivity(), fileArray, deleteOriginals, onAllSaved = PictureBackupAction(fragment, 1))
        }

        @JvmStatic
        fun showPrivacyImportDialog(fragment: PrivacyFragment, files: ArrayList<LocalMedia>, deleteOriginals: Boolean) {
            val context = fragment.requireContext()
            val dialog = FullScreenDialog(context)
            val loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_splash, null)
            loadingView.findViewById<TextView>(R.id.must_tip_tv).text = "导入中..."
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(loadingView)
            // The dialog is kept in loadingDialog, and deleteOriginals is also handed to the completion
            // action.
            fragment.loadingDialog = dialog
            dialog.show()
            // This mapping matches the other helpers, so each picked item yields exactly one File.
            val fileArray = ArrayList(files.map { File(it?.realPath ?: "") })
            PrivacyManager.saveFilesToPrivateStorage(fragment.requireActivity(), fileArray, deleteOriginals, onAllSaved = PrivacyImportAction(0, fragment, deleteOriginals))
        }

        @JvmStatic
        fun showVideoImportDialog(fragment: VideoBackupFragment, files: ArrayList<LocalMedia>, deleteOriginals: Boolean) {
            val context = fragment.requireContext()
            val dialog = FullScreenDialog(context)
            val loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_splash, null)
            loadingView.findViewById<TextView>(R.id.must_tip_tv).text = "导入中..."
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(loadingView)
            // The dialog is kept in loadingDialog; completion goes to VideoBackupAction(fragment,
            // 1).
            fragment.loadingDialog = dialog
            dialog.show()
            // Entries map one-to-one with the picker result here as in the other three helpers.
            val fileArray = ArrayList(files.map { File(it?.realPath ?: "") })
            PrivacyManager.saveFilesToPrivateStorage(fragment.requireActivity(), fileArray, deleteOriginals, onAllSaved = VideoBackupAction(fragment, 1))
        }
    }
}
