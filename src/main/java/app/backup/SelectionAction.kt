package app.backup

import app.hidden.handlers.ImportUtil
import com.ralterix.hidden.ui.main.PrivacyFragment
import java.io.File

class SelectionAction(
    private val fragment: PrivacyFragment,
    private val files: ArrayList<File>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // mode 0 passes true to the import dialog; every other mode passes false.
        if (mode == 0) {
            ImportUtil.showPrivacyImportDialog(
                fragment,
                files, true
            )
        } else {
            ImportUtil.showPrivacyImportDialog(
                fragment,
                files, false
            )
        }
    }
}
