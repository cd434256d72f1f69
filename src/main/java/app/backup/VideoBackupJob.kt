/*
 * Switches to the IO dispatcher and there creates a VideoScanner with the file, the fragment and
 * the total and free space figures, suspending the caller until that block returns.
 */
package app.backup

import com.ralterix.hidden.ui.main.VideoBackupFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class VideoBackupJob(
    private val file: File,
    private val fragment: VideoBackupFragment,
    private val totalSpace: Long,
    private val freeSpace: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { VideoScanner(file, fragment, totalSpace, freeSpace) }
    }
}
