/*
 * Packs a PrivacyFragment and its picked media into a no-argument action. Running it opens
 * ImportCallback's privacy import dialog for those files, with the Boolean flag fixed by the mode
 * given at construction.
 */
package app.backup

import app.hidden.handlers.ImportCallback
import com.ralterix.hidden.ui.main.PrivacyFragment
import com.luck.picture.lib.entity.LocalMedia

class PrivacyFragmentImportChoice(
    private val fragment: PrivacyFragment,
    private val files: ArrayList<LocalMedia>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // mode 0 passes true to the import dialog; every other mode passes false.
        if (mode == 0) {
            ImportCallback.showPrivacyImportDialog(
                fragment,
                files, true
            )
        } else {
            ImportCallback.showPrivacyImportDialog(
                fragment,
                files, false
            )
        }
    }
}
