/*
 * Collects the image files directly inside the directory, then switches to the main dispatcher and
 * runs a PictureStorageUpdater with those images and the space figures.
 */
package app.backup

import com.ralterix.hidden.ui.main.PictureBackupFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.Locale

class ImageFileScanner(
    private val directory: File,
    private val fragment: PictureBackupFragment,
    private val totalSpace: Long,
    private val freeSpace: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val images = ArrayList<File>()
        // listFiles returns null when the path is not a readable directory; the image list then
        // stays empty and the updater still runs.
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                val ext = file.extension
                // With Locale.ROOT, "PNG" and "png" match the same way on every device locale.
                val lowerExt = ext.lowercase(Locale.ROOT)
                when (lowerExt) {
                    "gif", "jpg", "png", "jpeg" -> images.add(file)
                }
            }
        }
        withContext(
            Dispatchers.Main,
            PictureStorageUpdater(fragment, totalSpace, freeSpace, images)
        )
    }
}
