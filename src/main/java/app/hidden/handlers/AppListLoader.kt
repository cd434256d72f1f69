/*
 * Builds the grouped list of launchable apps for AddApplicationActivity. Each app's label and icon
 * are read from the PackageManager, except for four listed packages. The rest are sorted with
 * AppInfoComparator, then split into AddApplicationBean groups wherever groupKey changes. The
 * groups are handed to DispatchLambda kind 0, which gathers the listed packages into a list of
 * their own. load does package-manager work, and AppListLoaderStarter runs it on IO.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.AddApplicationActivity
import app.bean.AddApplicationBean
import app.bean.AppInfoItem
import app.dialog.AppUtil
import app.sort.AppInfoComparator
import app.ui.FullScreenDialog

class AppListLoader(
    val activity: AddApplicationActivity,
    val dialog: FullScreenDialog,
) {

    fun load() {
        val pm = activity.packageManager
        val apps = ArrayList<AppInfoItem>()
        AppUtil.getLaunchableApps(activity).forEach { info ->
            val packageName = info.packageName
            // These four packages are left out here. DispatchLambda kind 0 collects them into a
            // separate list, capped at three entries.
            if (listOf(
                    "com.tencent.mm",
                    "com.tencent.mobileqq",
                    "com.eg.android.AlipayGphone",
                    "com.taobao.taobao",
                ).contains(packageName)
            ) {
                return@forEach
            }

            AppInfoItem().apply {
                label = pm.getApplicationLabel(info).toString()
                icon = pm.getApplicationIcon(info)
                this.packageName = info.packageName
            }.let { apps.add(it) }
        }
        if (apps.size > 1) {
            apps.sortWith(AppInfoComparator(2))
        }
        val grouped = ArrayList<AddApplicationBean>()
        var bean = AddApplicationBean()
        var items = ArrayList<AppInfoItem>()
        // The list is sorted, so a new group starts wherever the group key changes.
        apps.forEachIndexed { index, item ->
            if (index == 0) {
                bean.title = item.groupKey
                items.add(item)
            } else if (item.groupKey != apps[index - 1].groupKey) {
                bean.items = items
                grouped.add(bean)
                bean = AddApplicationBean()
                items = ArrayList()
                bean.title = item.groupKey
                items.add(item)
            } else {
                items.add(item)
            }
        }
        // This closes the last group. With no apps, items stays empty, so grouped stays empty and
        // no untitled bean is added.
        if (items.isNotEmpty()) {
            bean.items = items
            grouped.add(bean)
        }
        DispatchLambda(0, activity, dialog).invoke(grouped)
    }
}
