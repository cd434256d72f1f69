/*
 * Runs saveFileToPrivateStorage on the IO dispatcher, so a caller launched on the main thread does
 * not block while the file is read and written.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveFileLauncher(
    activity: FragmentActivity,
    sourceFile: File,
    preserveModifiedTime: Boolean,
    onSaved: (Boolean) -> Unit
) {
    withContext(Dispatchers.IO) {
        saveFileToPrivateStorage(activity, sourceFile, preserveModifiedTime, onSaved)
    }
}
