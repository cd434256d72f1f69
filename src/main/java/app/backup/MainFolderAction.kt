/*
 * Acts on a record through a callback, with behaviour chosen by a type code set through two
 * constructors. Type 0 runs the callback and then launches the item's app. Any other type shows
 * the VIP dialog for a non-empty package, wrapping the callback.
 */
package app.backup

import ad.feed.ActionRunnable
import callbacks.UiCallbackWrapper
import app.dialog.PrivacyManager
import entity.AddAppRecord
import com.ralterix.hidden.ui.main.MainFragment

internal class MainFolderAction(
    private val type: Int,
    private val item: AddAppRecord,
    private val fragment: MainFragment
) : (() -> Unit) -> Unit {

    /**
     * Argument order picks the type: (fragment, item) gives 0, (item, fragment) gives 1.
     */
    constructor(fragment: MainFragment, item: AddAppRecord) : this(0, item, fragment)

    constructor(item: AddAppRecord, fragment: MainFragment) : this(1, item, fragment)

    override fun invoke(callback: () -> Unit) {
        when (type) {
            0 -> {
                callback.invoke()
                fragment.launchApp(item)
            }
            else -> {
                // Records with an empty package name, such as the add entry, are ignored here.
                if (item.packageName.isNotEmpty()) {
                    val activity = fragment.requireActivity()
                    val callbackWrapper = UiCallbackWrapper(callback, fragment, item)
                    PrivacyManager.showNeedVipDialog(activity, ActionRunnable(4, callback, fragment, item), callbackWrapper)
                }
            }
        }
    }

}
