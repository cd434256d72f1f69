/*
 * Opens ImportCallback's video import dialog for the held media list. Type 0 passes true as the
 * third argument, and every other value passes false.
 */
package app.backup

import app.hidden.handlers.ImportCallback
import com.luck.picture.lib.entity.LocalMedia
import com.ralterix.hidden.ui.main.VideoBackupFragment
import java.util.ArrayList

class VideoBackupImportChoice(
    private val fragment: VideoBackupFragment,
    private val items: ArrayList<LocalMedia>,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                ImportCallback.showVideoImportDialog(fragment, items, true)
            }
            else -> {
                ImportCallback.showVideoImportDialog(fragment, items, false)
            }
        }
    }
}
