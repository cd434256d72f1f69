package app.hidden.handlers

import app.util.ViewAndDeviceHelpers
import com.ralterix.hidden.ui.PrivacyActivity
import java.io.File

/**
 * Shows storage usage and the file list for the current type in PrivacyActivity.
 */
fun updatePrivacyStorage(
    activity: PrivacyActivity,
    totalSpace: Long,
    usedSpace: Long,
    videoFiles: ArrayList<File>,
    fileList: ArrayList<File>,
    imageFiles: ArrayList<File>
) {
    val binding = activity.mDataBinding
    // Values are shown as they are with a G suffix: total 64, used 20 shows 44G free of 64G.
    binding.remainingSpaceTv.text = "${totalSpace - usedSpace}G"
    binding.totalSpaceTv.text = "${totalSpace}G"
    binding.spaceProgressBar.max = totalSpace.toInt()
    // The bar shows free space, not used space; both values are narrowed with toInt.
    binding.spaceProgressBar.progress = (totalSpace - usedSpace).toInt()
    // Any currentType other than file or image shows videoFiles. The select-all view follows the
    // count of the list shown.
    var data: ArrayList<File> = videoFiles
    if (activity.currentType == activity.fileType) data = fileList
    else if (activity.currentType == activity.imageType) data = imageFiles
    if (data.size > 0) ViewAndDeviceHelpers.show(binding.mustSelectAllTv) else ViewAndDeviceHelpers.hide(binding.mustSelectAllTv)
    activity.mAdapter.setData(data)
}
