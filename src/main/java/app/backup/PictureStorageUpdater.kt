/*
 * Shows used and total space in the picture fragment's labels and progress bar, then gives the
 * image list to its adapter; ImageFileScanner runs it on the main dispatcher.
 */
package app.backup

import com.ralterix.hidden.ui.main.PictureBackupFragment
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.ArrayList

class PictureStorageUpdater(
    private val fragment: PictureBackupFragment,
    private val totalSpace: Long,
    private val freeSpace: Long,
    private val images: ArrayList<File>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // For example, total 64 and free 20 give 44 used, shown as "44G" of "64G", with the bar at
        // 44 of 64.
        val usedSpace = (totalSpace - freeSpace).toInt()
        fragment.mDataBinding.mustSpaceUseTv.text = "${totalSpace - freeSpace}G"
        fragment.mDataBinding.mustSpaceAllTv.text = "${totalSpace}G"
        fragment.mDataBinding.mustProgressBar.max = totalSpace.toInt()
        fragment.mDataBinding.mustProgressBar.progress = usedSpace
        fragment.mAdapter.setData(images)
    }
}
