package app.backup

import androidx.lifecycle.lifecycleScope
import com.ralterix.hidden.ui.main.PrivacyFragment
import kotlinx.coroutines.launch

/**
 * Finishes an import into the vault ([kind] 0, the vault's picker): reloads the list and closes the
 * loading dialog like [PrivacyAction] step 3; when the originals were deleted, tells the user so
 * (announceOriginalsDeleted).
 */
class PrivacyImportAction(
    private val kind: Int,
    private val fragment: PrivacyFragment,
    private val deleteOriginals: Boolean
) : () -> Unit {
    override fun invoke() {
        PrivacyAction(fragment, 3).invoke()
        if (deleteOriginals) {
            fragment.lifecycleScope.launch { fragment.announceOriginalsDeleted() }
        }
    }
}
