/*
 * Shows storage use and the video list on VideoBackupFragment; VideoScanner calls it on the main
 * dispatcher.
 */
package app.backup

import com.ralterix.hidden.ui.main.VideoBackupFragment
import java.io.File
import java.util.ArrayList

suspend fun VideoBackupUpdater(
    fragment: VideoBackupFragment,
    max: Long,
    free: Long,
    data: ArrayList<File>
) = fragment.run {
    mDataBinding.run {
        mustSpaceUseTv.text = "${max - free}G"
        mustSpaceAllTv.text = "${max}G"
        // The Long values are cut to Int; max 64 and free 20 give labels 44G and 64G and a bar at
        // 44 of 64.
        mustProgressBar.max = max.toInt()
        mustProgressBar.progress = (max - free).toInt()
    }
    mAdapter.setData(data)
}
