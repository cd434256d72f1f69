package app.hidden.handlers

import android.view.View
import app.dialog.AppUtil
import com.ralterix.hidden.ui.PrivacyActivity
import com.ralterix.hidden.ui.adapter.PrivacyAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * Item callbacks of PrivacyActivity's list, chosen by kind: 0 previews the tapped file, any other
 * kind enters select mode at it. file is the file and position its index in the adapter's files.
 */
internal class PrivacyActionHandler(
    private val owner: Any,
    private val kind: Int,
) : (File, Int) -> Unit {
    override fun invoke(file: File, position: Int) {
        when (kind) {
            0 -> {
                val activity = owner as PrivacyActivity
                val list = ArrayList<LocalMedia>()
                val adapter: PrivacyAdapter = activity.mAdapter
                // The preview list follows the order of adapter.files, so position selects the
                // same file the user tapped.
                for (item in adapter.files) {
                    list.add(LocalMedia.generateLocalMedia(activity, item.path))
                }
                PictureSelector.create(activity).openPreview().setImageEngine(AppUtil.imageEngine)
                    .startActivityPreview(position, false, list)
            }

            else -> {
                val activity = owner as PrivacyActivity
                // The activity flag is set before the adapter switches, so both agree on select
                // mode.
                activity.selectMode = true
                // the second argument keeps its default value
                activity.mAdapter.updateSelection(true, position = position)
                // Select mode swaps the add button for the bottom action bar.
                activity.mDataBinding.mustAddAny.visibility = View.GONE
                activity.mDataBinding.mustBottomAny.visibility = View.VISIBLE
            }
        }
    }
}
