/*
 * Runs ImageFileScanner over the given directory on the IO dispatcher, with the fragment and space
 * figures passed through, and suspends the caller until the scan returns.
 */
package app.backup

import com.ralterix.hidden.ui.main.PictureBackupFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine helpers for background file backup work.
 */
suspend fun scanPictureBackupDir(
    file: File,
    fragment: PictureBackupFragment,
    totalSpace: Long,
    freeSpace: Long,
) {
    withContext(Dispatchers.IO, ImageFileScanner(file, fragment, totalSpace, freeSpace))
}
