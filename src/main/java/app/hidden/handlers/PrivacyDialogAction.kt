package app.hidden.handlers

import com.ralterix.hidden.ui.PrivacyActivity

/**
 * Callback for PrivacyActivity: action 0 finishes an import, any other deletes the selected files.
 */
class PrivacyDialogAction(
    private val activity: PrivacyActivity,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        // Action 0 is the import's onComplete: the list is refreshed, then the loading dialog is
        // dismissed, or skipped if null.
        when (action) {
            0 -> {
                activity.refreshData()
                activity.loadingDialog?.dismiss()
            }
            else -> {
                // Failed deletes are not reported; the list is refreshed either way.
                for (file in activity.mAdapter.getSelectedFiles()) {
                    file.delete()
                }
                activity.refreshData()
            }
        }
    }
}
