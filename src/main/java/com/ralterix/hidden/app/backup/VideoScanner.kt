package app.backup

import com.ralterix.hidden.ui.main.VideoBackupFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.Locale

/** VideoBackup的资源加载 */
suspend fun VideoScanner(p: File, fragment: VideoBackupFragment, max: Long, free: Long) {
    val data = ArrayList<File>()
    // listFiles gives null when p cannot be listed; the list then stays empty and the view still
    // updates.
    p.listFiles()?.forEach {
        val e = it.extension
        // The root locale keeps "MP4" matching on any device locale.
        when (e.lowercase(Locale.ROOT)) {
            "mp4", "mkv", "avi" -> data.add(it)
        }
    }
    // The binding and adapter are updated on the main thread.
    withContext(Dispatchers.Main) {
        VideoBackupUpdater(fragment, max, free, data)
    }
}
