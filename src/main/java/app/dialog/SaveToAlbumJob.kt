package app.dialog

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveToAlbumJob(
    private val file: File,
    private val activity: FragmentActivity,
) {

    suspend fun execute() {
        // Runs SaveToAlbumCoroutine on the IO dispatcher; execute returns only after it completes.
        withContext(Dispatchers.IO, SaveToAlbumCoroutine(file, activity))
    }
}
