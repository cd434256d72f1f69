package app.dialog

import android.util.Log
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies sourceFile into the app's private files directory. onSaved always runs on the main
 * thread and is told whether the copy succeeded.
 */
suspend fun saveFileToPrivateStorage(
    activity: FragmentActivity,
    sourceFile: File,
    preserveModifiedTime: Boolean,
    onSaved: (Boolean) -> Unit
) {
    var copy = Random.nextInt(1..100)
    var mediaFile = File(
        activity.filesDir,
        "save_${System.currentTimeMillis()}${copy}." + sourceFile.extension
    )
    // Shift the suffix once if the name is already taken
    if (mediaFile.exists()) {
        // Adding 99 moves the suffix past the first range, e.g. 5 becomes 104. The timestamp is
        // read again, and the second name is not checked.
        copy += 99
        mediaFile = File(
            activity.filesDir,
            "save_${System.currentTimeMillis()}${copy}." + sourceFile.extension
        )
    }
    try {
        // If the source cannot be opened, the outer catch still reports completion through
        // onSaved.
        val input = FileInputStream(sourceFile)
        var output: FileOutputStream? = null
        var exception: Exception? = null
        try {
            output = FileOutputStream(mediaFile)
            val buf = ByteArray(8192)
            while (true) {
                val length = input.read(buf)
                if (length == -1) {
                    break
                }
                output.write(buf, 0, length)
            }
            output.flush()
        } catch (ex: Exception) {
            // The error is held so the finally block can still close streams, set the time and
            // report completion.
            exception = ex
        } finally {
            exception?.printStackTrace()
            try {
                output?.close()
                input.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // A failed or partial copy is removed, so only whole copies stay in private storage.
            if (exception != null) {
                mediaFile.delete()
            } else if (preserveModifiedTime) {
                mediaFile.setLastModified(sourceFile.lastModified())
            }
            Log.e("xgx-PrivacySpace", "saveFileToPrivateStorage -> ${mediaFile.name}")
            withContext(Dispatchers.Main) {
                onSaved.invoke(exception == null)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("xgx-PrivacySpace", "saveFileToPrivateStorage -> Exception ${mediaFile.name}")
        withContext(Dispatchers.Main) {
            onSaved.invoke(false)
        }
    }
}
