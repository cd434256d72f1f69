/*
 * Handles a tap on a backed-up picture, chosen by type. Type 0 opens a preview of all adapter
 * files, starting at the tapped position. Other types mark that position as selected, show the
 * bottom bar and post ProgressEvent(true).
 */
package app.backup

import android.view.View
import app.dialog.AppUtil
import com.ralterix.hidden.ui.main.PictureBackupFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import app.event.ProgressEvent
import java.io.File
import org.greenrobot.eventbus.EventBus

class PictureBackupCallback(
    private val fragment: PictureBackupFragment,
    private val type: Int
) : (File, Int) -> Unit {
    override fun invoke(data: File, position: Int) {
        when (type) {
            0 -> {
                val selectList = ArrayList<LocalMedia>()
                // Every adapter file goes into the preview list in order, so position must index
                // fragment.mAdapter.files for the preview to open on the tapped file.
                fragment.mAdapter.files.forEach { file ->
                    selectList.add(LocalMedia.generateLocalMedia(fragment.requireContext(), file.path))
                }
                PictureSelector.create(fragment)
                    .openPreview()
                    .setImageEngine(AppUtil.imageEngine)
                    .startActivityPreview(position, false, selectList)
            }
            else -> {
                val adapter = fragment.mAdapter
                // Selection happens by position alone; the passed file plays no part in this
                // branch.
                adapter.updateSelection(true, position = position)
                fragment.mDataBinding.mustBottomAny.visibility = View.VISIBLE
                EventBus.getDefault().post(ProgressEvent(true))
            }
        }
    }
}
