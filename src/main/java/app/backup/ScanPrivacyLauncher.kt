/*
 * Runs the privacy directory scan on the IO dispatcher; the scan itself switches back to the main
 * thread to update the screen.
 */
package app.backup

import com.ralterix.hidden.ui.main.PrivacyFragment
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun scanPrivacyLauncher(
    dir: File,
    imageCount: Ref.IntRef,
    videoCount: Ref.IntRef,
    fragment: PrivacyFragment,
    total: Long,
    free: Long
) {
    withContext(Dispatchers.IO) {
        scanPrivacyFiles(dir, imageCount, videoCount, fragment, total, free)
    }
}
