/*
 * Wraps a pending picture import for a PictureBackupFragment as a no-argument action. When it
 * runs, it shows ImportCallback's picture import dialog for the chosen files, with a Boolean
 * picked by type.
 */
package app.backup

import app.hidden.handlers.ImportCallback
import com.luck.picture.lib.entity.LocalMedia
import com.ralterix.hidden.ui.main.PictureBackupFragment

class PictureBackupImportChoice(
    private val fragment: PictureBackupFragment,
    private val files: ArrayList<LocalMedia>,
    private val type: Int
): () -> Unit {

    override fun invoke() {
        // Type 0 passes true to showPictureImportDialog, and any other type passes false.
        when(type){
        0 -> {
            ImportCallback.showPictureImportDialog(fragment,files, true)
        }

        else -> ImportCallback.showPictureImportDialog(fragment , files, false)
        }
    }
}
