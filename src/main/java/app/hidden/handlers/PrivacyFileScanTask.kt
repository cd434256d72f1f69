/*
 * Sorts the top-level entries of the app's private files directory into image and video lists by
 * extension, with both kinds also kept in one combined list. It then passes all three lists to
 * exportPrivacyMedia on the main thread. launchPrivacyFileScan calls it from the IO dispatcher.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.PrivacyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun scanPrivacyFiles(activity: PrivacyActivity, totalSpace: Long, usedSpace: Long) {
    val allFiles = mutableListOf<File>()
    val imageFiles = mutableListOf<File>()
    val videoFiles = mutableListOf<File>()

    // 搜索文件
    val files = activity.filesDir.listFiles()
    // listFiles returns null when the directory cannot be read; the lists then stay empty and
    // export still runs.
    files?.forEach {
        // Lowercasing lets "PNG" or "MP4" match. Entries with other extensions, or none, are
        // skipped.
        val extension: String = it.extension.lowercase()
        when (extension) {
            "gif", "jpg", "jpeg", "png" -> {
                allFiles.add(it)
                imageFiles.add(it)
            }

            "mp4", "avi", "mkv" -> {
                allFiles.add(it)
                videoFiles.add(it)
            }

            else -> {

            }

        }

    }
    withContext(Dispatchers.Main) {
        exportPrivacyMedia(activity, totalSpace, usedSpace, allFiles, imageFiles, videoFiles)
    }
}
