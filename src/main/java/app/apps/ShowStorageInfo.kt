package app.apps

import com.ralterix.hidden.ui.xhide.XhideMainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Shows the storage card of the xhide home: the used share of [dir]'s volume on the progress bar
 * and as "N%", and "usedG/totalG". [totalSize] and [freeSize] are whole GB.
 */
suspend fun showStorageInfo(dir: File, totalSize: Long, freeSize: Long, fragment: XhideMainFragment) {
    val usedSize = totalSize - freeSize
    val percent = if (totalSize > 0) (usedSize * 100 / totalSize).toInt() else 0
    withContext(Dispatchers.Main) {
        fragment.mDataBinding.sdcardProgressbar.maxValue = 100
        fragment.mDataBinding.sdcardProgressbar.progress = percent
        fragment.mDataBinding.tvSdcardPercent.text = "$percent%"
        fragment.mDataBinding.tvSdcardSize.text = "${usedSize}G/${totalSize}G"
    }
}
