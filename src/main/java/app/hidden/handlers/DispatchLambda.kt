package app.hidden.handlers

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.ralterix.hidden.ui.AddApplicationActivity
import com.ralterix.hidden.ui.main.HhideMainFragment
import com.ralterix.hidden.ui.main.PrivacyFragment
import com.ralterix.hidden.ui.xhide.MyAppFragment
import ad.manager.AdLoader
import app.bean.AddApplicationBean
import app.bean.AppInfoItem
import app.dialog.AppUtil
import app.dialog.PrivacyManager
import app.backup.BackupDialogAction
import app.ui.FullScreenDialog
import entity.AddAppRecord

// Shared callback; [kind] selects which of the bundled actions runs.
class DispatchLambda(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Function1<Any?, Unit> {

    // Runs the confirmed [action] first, then continues with the owner held in [target].
    fun invoke(action: () -> Unit) {
        // Each branch runs action before the follow-up, so the confirmed step finishes before any
        // item handling or dialog starts.
        when (kind) {
            1 -> {
                action.invoke()
                (target as HhideMainFragment).openApplication(argument as AddAppRecord)
            }
            2 -> {
                action.invoke()
                val fragment = target as PrivacyFragment
                val onStarted = argument as () -> Unit
                val activity: FragmentActivity = fragment.requireActivity()
                PrivacyManager.requestStoragePermission(activity, BackupDialogAction(onStarted, fragment))
            }
            else -> {
                // Kind 3, and any kind other than 1 or 2, lands here, so target must be a
                // MyAppFragment and argument an AddAppRecord.
                action.invoke()
                (target as MyAppFragment).handleItem(argument as AddAppRecord)
            }
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects the grouped list from AppListLoader. A null title becomes an
                // empty string so titles stays index-aligned with beans.
                val beans = value as ArrayList<AddApplicationBean>
                val titles = ArrayList<String>()
                beans.forEach { titles.add(it.title ?: "") }
                val dialog = ClickCallback(
                    target as AddApplicationActivity, titles, beans,
                    argument as FullScreenDialog, 0
                )
                val activity = target
                val pm = activity.packageManager
                val apps = ArrayList<AppInfoItem>()
                AppUtil.getLaunchableApps(activity).forEach { info ->
                    val packageName = info.packageName
                    // Keeps only launchable apps whose package is in this fixed list. There are at
                    // most three, in the order getLaunchableApps returns them.
                    if (listOf(
                            "com.tencent.mm",
                            "com.tencent.mobileqq",
                            "com.eg.android.AlipayGphone",
                            "com.taobao.taobao"
                        ).contains(packageName) && apps.size < 3
                    ) {
                        AppInfoItem().apply {
                            label = pm.getApplicationLabel(info).toString()
                            icon = pm.getApplicationIcon(info)
                            this.packageName = info.packageName
                        }.let { apps.add(it) }
                    }
                }
                dialog.invoke(apps)
            }
            // Kinds 1 to 3 take the confirmed action as the value and pass it to the overload
            // above.
            1 -> invoke(value as () -> Unit)
            2 -> invoke(value as () -> Unit)
            3 -> invoke(value as () -> Unit)
            4 -> {
                // The need-VIP confirm unlocks with a reward ad: a granted reward closes the
                // dialog through the callback's first step and runs the gated action; a revoked
                // one runs nothing.
                val callback = argument as (() -> Unit) -> Unit
                AdLoader.loadRewardAdSimple(
                    target as Activity,
                    { callback { PrivacyManager.dismissDialog() } },
                    {}
                )
            }
        }
    }
}
