/*
 * Handles a tap on a privacy-list item as a (File, Int) callback whose behaviour is fixed by mode
 * at construction. Mode 0 opens a swipeable preview of every adapter file, starting at the tapped
 * position. Any other mode puts the fragment into selection mode with the tapped item selected,
 * then updates the select button text and shows the bottom bar.
 */
package app.backup

import android.view.View

import app.dialog.AppUtil
import com.ralterix.hidden.ui.main.PrivacyFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

class PrivacyItemAction(
    private val fragment: PrivacyFragment,
    private val mode: Int,
) : (File, Int) -> Unit {

    override fun invoke(file: File, position: Int) = handleSelection(file, position)

    fun handleSelection(file: File, position: Int) {
        when (mode) {

            // 预览图片
            0 -> {

                // Builds a list of every adapter file so the preview can swipe through them all; position
                // must be a valid index into that list.
                val list = ArrayList<LocalMedia>()

                // generateLocalMedia runs once per adapter file on the calling thread, so the list
                // has the same order and size as the adapter's files.
                fragment.mAdapter.files.forEach { fileItem ->
                    list.add(
                        LocalMedia.generateLocalMedia(
                            fragment.requireContext(),
                            fileItem.path
                        )
                    )
                }

                PictureSelector.create(fragment)
                    .openPreview()
                    .setImageEngine(AppUtil.imageEngine)
                    .startActivityPreview(position, false, list)
            }

            // 进入编辑模式
            else -> {

                fragment.isSelectMode = true

                // position makes the tapped item the first one selected.
                fragment.mAdapter.updateSelection(true, position = position)

                // The button text and bottom bar change together with isSelectMode, so the three
                // stay in step.
                fragment.mDataBinding.mustSelectAllTv.text = "取消选择"

                fragment.mDataBinding.mustBottomAny.visibility = View.VISIBLE
            }
        }
    }
}
