/*
 * Deferred action that opens the import dialog for the selected media files. Kind 0 passes true to
 * ImportCallback.showImportDialog and any other kind passes false, whichever branch of the outer
 * when runs.
 */
package app.hidden.handlers

import com.luck.picture.lib.entity.LocalMedia
import com.ralterix.hidden.ui.PrivacyActivity

internal class PrivacyActivityImportChoice(private val activity: PrivacyActivity, private val files: ArrayList<LocalMedia>, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> when (kind) {
                0 -> ImportCallback.showImportDialog(activity, files, true)
                else -> ImportCallback.showImportDialog(activity, files, false)
            }
            else -> when (kind) {
                0 -> ImportCallback.showImportDialog(activity, files, true)
                else -> ImportCallback.showImportDialog(activity, files, false)
            }
        }
    }
}
