/*
 * Scans only the top level of a directory, matching image and video extensions case-insensitively.
 * It adds each match to the shared counters and the list, then publishes the stats on the main
 * thread.
 */
package app.backup

import com.ralterix.hidden.ui.main.PrivacyFragment
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun scanPrivacyFiles(
    dir: File,
    imageCount: Ref.IntRef,
    videoCount: Ref.IntRef,
    fragment: PrivacyFragment,
    total: Long,
    free: Long
) {
    val mediaList = ArrayList<File>()
    // listFiles returns null when dir is not a readable directory, leaving an empty list and the
    // counts unchanged.
    val files = dir.listFiles()
    if (files != null) {
        for (file in files) {
            // Lowercasing lets "PHOTO.JPG" match; a name without an extension yields an empty
            // string and is skipped.
            when (file.extension.lowercase(Locale.ROOT)) {
                "jpg", "png", "jpeg", "gif" -> {
                    imageCount.element++
                    mediaList.add(file)
                }
                "mp4", "avi", "mkv" -> {
                    videoCount.element++
                    mediaList.add(file)
                }
            }
        }
    }
    withContext(Dispatchers.Main) {
        exportStats(fragment, imageCount, videoCount, total, free, mediaList)
    }
}
