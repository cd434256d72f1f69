/*
 * One callback class whose meaning is chosen by kind, and whose five untyped fields are read
 * differently for each kind. Kind 0 wraps the hot-app list and launches HotDataLoader on the
 * activity's scope. Kind 1 runs two actions and then launches a record insert. Any other kind,
 * which the secondary constructor sets to 2, checks the agreement box. Every field is cast
 * unchecked, so values of the wrong type for the kind fail only when invoke runs.
 */
package app.hidden.handlers

import app.util.ContextHelpers
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import entity.AddAppRecord
import app.bean.AppInfoItem
import app.bean.HotApplicationBean
import callbacks.LaunchInsertCoroutine
import app.ui.FullScreenDialog
import com.ralterix.hidden.databinding.DialogPrivacyStrictBinding
import com.ralterix.hidden.ui.AddApplicationActivity
import com.ralterix.hidden.ui.adapter.AddApplicationAdapter
import com.ralterix.hidden.ui.adapter.AddApplicationChildAdapter
import kotlinx.coroutines.launch

class ClickCallback(
    private val target: Any?,
    private val context: Any?,
    private val callback: Any?,
    private val dialog: Any?,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Builds the kind 2 agreement callback: binding goes to target, activity to context, onAgreed
     * to callback and the dialog to dialog.
     */
    constructor(
        binding: DialogPrivacyStrictBinding,
        activity: FragmentActivity,
        fullScreenDialog: FullScreenDialog,
        onAgreed: () -> Unit
    ) : this(binding, activity, onAgreed, fullScreenDialog, 2)

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: arg is the hot-app list, context holds the letters and callback holds the
                // full data list.
                val list = arg as ArrayList<AppInfoItem>
                // The plain list becomes a titled hot-app section before it reaches the loader.
                val applicationBean = HotApplicationBean()
                applicationBean.title = "推荐热门应用"
                applicationBean.apps = list
                val activity = target as AddApplicationActivity
                val loader = HotDataLoader(
                    activity,
                    context as ArrayList<String>,
                    applicationBean,
                    callback as ArrayList<*>,
                    dialog as FullScreenDialog
                )
                // Loading runs on the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed first.
                activity.lifecycleScope.launch { loader.load() }
            }
            1 -> {
                // Kind 1: arg runs first, then target, and only then is the record insert launched
                // on the adapter owner's scope.
                val action = arg as () -> Unit
                action.invoke()
                val onDone = target as () -> Unit
                val adapter = context as AddApplicationAdapter
                val record = callback as AddAppRecord
                val childAdapter = dialog as AddApplicationChildAdapter
                onDone.invoke()
                adapter.lifecycleOwner.lifecycleScope.launch(
                    block = LaunchInsertCoroutine(record, adapter, childAdapter)
                )
            }
            else -> {
                // An unchecked box only shows a toast and leaves the dialog open. A checked box
                // closes the dialog before onAgreed runs.
                if (!(target as DialogPrivacyStrictBinding).cbAgree.isChecked) {
                    ContextHelpers.toast(context as FragmentActivity, "请阅读并同意《服务协议》及《隐私协议》")
                } else {
                    (dialog as FullScreenDialog).dismiss()
                    (callback as () -> Unit).invoke()
                }
            }
        }
    }
}
