/*
 * Writes scan results into the privacy screen: image and video counts, used and total space with a
 * "G" suffix, a progress bar and a percent label. It then shows select-all only when media exist
 * and passes the list to the adapter.
 */
package app.backup

import app.util.ViewAndDeviceHelpers
import android.widget.TextView
import com.ralterix.hidden.ui.main.PrivacyFragment
import com.xnxzmkj.xhide.R
import java.io.File
import kotlin.jvm.internal.Ref

internal fun exportStats(
    fragment: PrivacyFragment,
    imageCount: Ref.IntRef,
    videoCount: Ref.IntRef,
    total: Long,
    free: Long,
    mediaList: ArrayList<File>
) {
    val binding = fragment.mDataBinding
    binding.mustIamgeTv.text = imageCount.element.toString()
    binding.mustVideoTv.text = videoCount.element.toString()
    binding.mustSpaceUseTv.text = (total - free).toString() + "G"
    binding.mustSpaceAllTv.text = total.toString() + "G"
    binding.mustProgressBar.max = total.toInt()
    binding.mustProgressBar.setProgress((total - free).toInt())
    // Integer division truncates: total 64 and free 16 give 48 * 100 / 64 = 75. A zero total gives
    // 0 instead of dividing by zero.
    val percent = if (total != 0L) (((total - free) * 100) / total).toInt().coerceIn(0, 100) else 0
    binding.root.findViewById<TextView>(R.id.tv_sdcard_percent).text = percent.toString() + "%"
    if (mediaList.isNotEmpty()) {
        ViewAndDeviceHelpers.show(binding.mustSelectAllTv)
    } else {
        ViewAndDeviceHelpers.hide(binding.mustSelectAllTv)
    }
    fragment.mAdapter.setData(mediaList)
}
