/*
 * Packs five UI actions into one (Any?) -> Unit: adding an app, launching one, choosing an icon,
 * accepting the privacy dialog and guarding a block against exceptions. The three untyped slots
 * mean different things for each kind, so whoever builds an instance must pair kind with matching
 * objects. The secondary constructor fixes that pairing for kind 1.
 */
package callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralterix.hidden.databinding.DialogPrivacyBinding
import com.ralterix.hidden.ui.adapter.AddApplicationAdapter
import com.ralterix.hidden.ui.adapter.AddApplicationChildAdapter
import com.ralterix.hidden.ui.adapter.IconAdapter
import com.ralterix.hidden.ui.main.MainFragment
import entity.AddAppRecord
import app.hidden.handlers.ClickCallback
import app.hidden.handlers.ViewModelLazyFactory
import app.backup.addAppToMainList
import kotlinx.coroutines.launch
import app.ui.FullScreenDialog
import app.dialog.AppUtil
import app.dialog.PrivacyManager
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

// Shared callback whose behaviour is chosen by [kind].
class UiCallbackWrapper(
    private val kind: Int,
    private val payload: Any?,
    private val callback: Any?,
    private val extra: Any?
) : (Any?) -> Unit {

    /**
     * Launch form: kind 1, payload the record, callback the launch action, extra the fragment.
     */
    constructor(launch: () -> Unit, fragment: MainFragment, item: AddAppRecord) : this(1, item, launch, fragment)

    override fun invoke(arg: Any?) {
        // kind decides both the branch and how payload, callback, extra and arg are cast; a
        // mismatch throws ClassCastException.
        when (kind) {
            0 -> invokeAddApp(arg as () -> Unit)
            1 -> invokeLaunch(arg as () -> Unit)
            2 -> invokeIcon(arg as View)
            3 -> invokePrivacy(arg as View)
            else -> invokeClose(arg as Throwable)
        }
    }

    /**
     * Kind 0: payload is the record, callback is the list adapter and extra is the child adapter.
     * An empty package name does nothing. Otherwise the VIP-needed dialog is shown with a lambda
     * that builds and runs a ViewModelLazyFactory over the action, adapter, record and child
     * adapter, plus a ClickCallback over the same values.
     */
    private fun invokeAddApp(action: () -> Unit) {
        val item = payload as AddAppRecord
        if (item.packageName.isNotEmpty()) {
            val adapter = callback as AddApplicationAdapter
            val context = adapter.context
            val hidden = extra as AddApplicationChildAdapter
            val clickCallback = ClickCallback(action, adapter, item, hidden, 1)
            PrivacyManager.showNeedVipDialog(context, { ViewModelLazyFactory(action, adapter, item, hidden).invoke() }, clickCallback)
        }
    }

    private fun invokeLaunch(action: () -> Unit) {
        // Runs arg first, then the stored launch action, then adds the app in the fragment's
        // lifecycle scope, cancelled if that lifecycle is destroyed.
        action.invoke()
        val launch = callback as () -> Unit
        val fragment = extra as MainFragment
        val item = payload as AddAppRecord
        launch.invoke()
        fragment.lifecycleScope.launch {
            addAppToMainList(item, fragment)
        }
    }

    /**
     * Kind 2: if no icon is chosen yet, the first data entry becomes the selection and is stored
     * back, so empty data throws here. The id is written to AppUtil.curComponent before the dialog
     * closes and before the listener in extra runs.
     */
    private fun invokeIcon(view: View) {
        val adapter = payload as IconAdapter
        var selected = adapter.selectedIcon
        if (selected == null) {
            selected = adapter.data[0] as IconItem
            adapter.selectedIcon = selected
        }
        AppUtil.curComponent = selected.id
        val dialog = callback as FullScreenDialog
        dialog.dismiss()
        val listener = extra as () -> Unit
        listener.invoke()
    }

    /**
     * Kind 3: payload is the dialog binding, callback is the dialog and extra is the agree action.
     */
    private fun invokePrivacy(view: View) {
        val checkIcon = (payload as DialogPrivacyBinding).mustCheckIv
        checkIcon.setSelected(true)
        val dialog = callback as FullScreenDialog
        val agree = extra as () -> Unit
        // The selected state shows at once, while dismissal and the agree action wait 500 ms and
        // are posted on the icon view.
        checkIcon.postDelayed({ dialog.dismiss(); agree.invoke() }, 500)
    }

    /**
     * Any kind other than 0 to 3 ends up here: payload is a one-argument block called with
     * callback. Anything it throws goes to handleCoroutineException with the context from extra
     * instead of escaping invoke.
     */
    @OptIn(InternalCoroutinesApi::class)
    private fun invokeClose(e: Throwable) {
        val block = payload as (Any?) -> Unit
        val context = extra as CoroutineContext
        try { block(callback) } catch (t: Throwable) { handleCoroutineException(context, t) }
    }
}
