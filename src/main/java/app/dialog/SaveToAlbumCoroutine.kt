/*
 * Copies one file into the shared media album and registers it there. The MIME type from the
 * file's extension picks the Movies or Pictures folder and the matching MediaStore collection. On
 * Android Q and later, a pending row is inserted, the bytes are streamed into it, and then the row
 * is made visible. Older versions copy the file into the public folder and ask the media scanner
 * to index it. Any exception is printed and swallowed, so the caller never learns of a failure.
 */
package app.dialog

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Body of [SaveToAlbumJob]: copies one vault file out to the public album (Pictures for images,
 * Movies for videos) through MediaStore, so it shows in the phone's gallery. Runs on IO.
 */
class SaveToAlbumCoroutine(
    private val file: File,
    private val activity: FragmentActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT)) ?: "image/*"
        val isVideo = mimeType.startsWith("video")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
                    )
                    // Hidden from other apps until the bytes are written.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val resolver = activity.contentResolver
                // A null row from insert ends the method with nothing written.
                val uri = resolver.insert(collection, values) ?: return
                // use closes both streams, even when the copy throws.
                resolver.openOutputStream(uri)?.use { output ->
                    file.inputStream().use { it.copyTo(output) }
                }
                // Clearing drops the name, type and path, so the update changes only IS_PENDING.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(
                    if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
                )
                dir.mkdirs()
                val target = File(dir, file.name)
                // Overwrite is true, so an album file with the same name is replaced.
                file.copyTo(target, true)
                // No callback is passed, so the scan runs without being awaited.
                MediaScannerConnection.scanFile(activity, arrayOf(target.absolutePath), arrayOf(mimeType), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
