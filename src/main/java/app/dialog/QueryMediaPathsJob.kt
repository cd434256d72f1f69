/*
 * Queries the external media store for image and video files, newest modified first, and collects
 * their paths. It then passes the list to the callback on the calling thread. It blocks while the
 * cursor is read, which is why LoadMediaPathsJob runs it on the IO dispatcher.
 */
package app.dialog

import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity

class QueryMediaPathsJob(
    private val activity: FragmentActivity,
    private val callback: (List<String>) -> Unit,
) {

    fun execute() {
        val paths = mutableListOf<String>()
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        activity.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" +
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + ", " +
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")",
            null,
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        )?.use { cursor ->
            val columnIndexOrThrow = cursor.getColumnIndexOrThrow(
                MediaStore.Files.FileColumns.DATA
            )
            while (cursor.moveToNext()) {
                // A row with a null path is skipped.
                cursor.getString(columnIndexOrThrow)?.let { paths.add(it) }
            }
        }
        // The callback runs even when the query returns null, and then receives an empty list.
        callback.invoke(paths)
    }
}
