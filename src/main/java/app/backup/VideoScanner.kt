package app.backup

import com.ralterix.hidden.ui.main.VideoBackupFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.Locale

/** VideoBackup的资源加载 */
suspend fun VideoScanner(dir: File, fragment: VideoBackupFragment, max: Long, free: Long) {
    val data = ArrayList<File>()
    // listFiles gives null when dir cannot be listed; the list then stays empty and the view still
    // updates.
    dir.listFiles()?.forEach {
        val extension = it.extension
        // The root locale keeps "MP4" matching on any device locale.
        when (extension.lowercase(Locale.ROOT)) {
            "mp4", "mkv", "avi" -> data.add(it)
        }
    }
    // The binding and adapter are updated on the main thread.
    withContext(Dispatchers.Main) {
        VideoBackupUpdater(fragment, max, free, data)
    }
}
