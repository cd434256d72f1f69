package app.hidden.handlers

import com.ralterix.hidden.ui.PrivacyActivity
import java.io.File

/**
 * Hands a finished scan of the private folder to PrivacyActivity's storage card and list (main
 * thread): [totalSpace] and [usedSpace] in GB, then all files, images and videos.
 */
internal fun exportPrivacyMedia(
    activity: PrivacyActivity,
    totalSpace: Long,
    usedSpace: Long,
    allFiles: MutableList<File>,
    imageFiles: MutableList<File>,
    videoFiles: MutableList<File>
) {
    updatePrivacyStorage(activity, totalSpace, usedSpace, ArrayList(videoFiles), ArrayList(allFiles), ArrayList(imageFiles))
}
