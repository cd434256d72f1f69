package app.backup

import android.view.View
import app.dialog.AppUtil
import app.event.ProgressEvent
import com.ralterix.hidden.ui.main.VideoBackupFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.greenrobot.eventbus.EventBus

class VideoBackupItemAction(
    private val fragment: VideoBackupFragment,
    private val type: Int
) : (File, Int) -> Unit {
    /**
     * file is unused; position is the item's index. Type 0 opens a preview, and any other type enters
     * multi-select.
     */
    override fun invoke(
        file: File,
        position: Int
    ) {
        when(type){
        0 -> {

            // The preview gets every adapter file, so position must index files for the right item
            // to open first.
            val medias = ArrayList<LocalMedia>()
            fragment.mAdapter.files.forEach { item ->
                medias.add(
                    LocalMedia.generateLocalMedia(fragment.requireContext(), item.path)
                )
            }
            PictureSelector.create(fragment)
                .openPreview()
                .setImageEngine(AppUtil.imageEngine)
                .startActivityPreview(position, false, medias)
        }
        //点击启动大图预览图片
        else -> {
            // Selects the item at position, shows the bottom bar and posts ProgressEvent(true).
            fragment.mAdapter.updateSelection(
                true,
                position = position
            )
            fragment.mDataBinding.mustBottomAny.visibility =View.VISIBLE
            EventBus.getDefault().post(ProgressEvent(true))
        }
        //这里更新长按状态
    }
}

}
