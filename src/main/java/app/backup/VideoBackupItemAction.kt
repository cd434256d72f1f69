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
     * p1 is unused; p2 is the item position. Type 0 opens a preview, and any other type enters
     * multi-select.
     */
    override fun invoke(
        p1: File,
        p2: Int
    ) {
        when(type){
        0 -> {

            // The preview gets every adapter file, so p2 must index files for the right item
            // to open first.
            val medias = ArrayList<LocalMedia>()
            fragment.mAdapter.files.forEach { file ->
                medias.add(
                    LocalMedia.generateLocalMedia(fragment.requireContext(), file.path)
                )
            }
            PictureSelector.create(fragment)
                .openPreview()
                .setImageEngine(AppUtil.holder)
                .startActivityPreview(p2, false, medias)
        }
        //点击启动大图预览图片
        else -> {
            // Selects the item at p2, shows the bottom bar and posts ProgressEvent(true).
            fragment.mAdapter.updateSelection(
                true,
                position = p2
            )
            fragment.mDataBinding.mustBottomAny.visibility =View.VISIBLE
            EventBus.getDefault().post(ProgressEvent(true))
        }
        //这里更新长按状态
    }
}

}
