/*
 * Routes clicks on the privacy screen by a type fixed at construction. The types cover select-all
 * toggling, back, tab switching, showing or hiding the add layer, and opening the video or image
 * picker. They also cover saving the selection to the album and confirming deletion. All state
 * read or changed lives in PrivacyActivity and its adapter.
 */
package app.hidden.handlers

import app.util.ContextHelpers
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogFactory
import app.dialog.SaveToAlbumJob
import com.ralterix.hidden.ui.PrivacyActivity
import com.luck.picture.lib.config.SelectMimeType
import kotlinx.coroutines.launch

class PrivacyClickListener(
    private val activity: PrivacyActivity,
    private val type: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (type) {
            1 -> {
                // Not all selected uses the two-argument updateSelection(true, true); otherwise
                // updateSelection(true) is called.
                if (!activity.allSelected) {
                    activity.mAdapter.updateSelection(true, true)
                } else {
                    activity.mAdapter.updateSelection(true)
                }
            }
            3 -> activity.onBackPressed()
            4 -> activity.switchTab(0)
            5 -> activity.switchTab(activity.imageTab)
            6 -> activity.switchTab(activity.videoTab)
            // Type 7 shows the add layer, and any type not listed here hides it.
            7 -> activity.mDataBinding.mustAddLayerAny.visibility = View.VISIBLE
            8 -> PrivacyActivity.launchPicker(activity, SelectMimeType.ofVideo())
            9 -> PrivacyActivity.launchPicker(activity, SelectMimeType.ofImage())
            0 -> {
                if (activity.mAdapter.getSelectedFiles().isNotEmpty()) {
                    // Launches one coroutine per selected file on the activity's lifecycle scope,
                    // so saves run concurrently and end with the activity. The toast and
                    // exitSelectMode run at once, before the saves finish. An empty selection does
                    // nothing.
                    val mediaIterator = activity.mAdapter.getSelectedFiles().iterator()
                    while (mediaIterator.hasNext()) {
                        val scope = activity.lifecycleScope
                        val media = mediaIterator.next()
                        scope.launch { SaveToAlbumJob(media, activity).execute() }
                    }
                    ContextHelpers.toast(activity, "已保存到手机相册")
                    activity.exitSelectMode()
                }
            }
            2 -> {
                if (activity.mAdapter.getSelectedFiles().isNotEmpty()) {
                    // An empty selection does nothing; otherwise the confirm dialog receives
                    // PrivacyDialogAction of type 1.
                    DialogFactory.showDeleteConfirmDialog(activity, PrivacyDialogAction(activity, 1))
                }
            }
            else -> activity.mDataBinding.mustAddLayerAny.visibility = View.GONE
        }
    }
}
