/*
 * Runs the confirmation callback given as its argument, then requests storage permission and opens
 * the gallery, using kind as the media type.
 */
package app.hidden.handlers

import app.dialog.PrivacyManager
import com.ralterix.hidden.ui.PrivacyActivity

internal class PrivacyConfirmHandler(private val activity: PrivacyActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        (value as () -> Any?).invoke()

        PrivacyManager.requestStoragePermission(activity, PrivacyGalleryLauncher(activity, kind, 1))
    }
}
