/*
 * Handles taps on the hidden-app list of a MyAppFragment. A row tap opens the long-click menu with
 * a delete action that asks for confirmation. A child tap opens AddApplicationActivity for the
 * entry with an empty package name and sends a tourist user to LoginActivity. Otherwise it passes
 * two open actions for that record to the need-VIP dialog.
 */
package app.apps

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralterix.hidden.ui.AddApplicationActivity
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.xhide.MyAppFragment
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.hidden.handlers.DispatchLambda
import app.ui.common.FollowUpAction
import app.dialog.DialogFactory
import app.dialog.AppUtil
import app.dialog.PrivacyManager

class AppListListener(
    private val fragment: MyAppFragment,
) : OnItemClickListener,
    OnItemChildClickListener {
    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val activity =
            fragment.requireActivity()
        // Deletion goes through RemoveAppAction type 1, so the user confirms in a second dialog
        // before the record is removed.
        DialogFactory.showLongClickMenu(
            activity,
            RemoveAppAction(
                fragment,
                position,
                1,
            ),
        )
    }

    override fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // position must still be in range of data, or this throws.
        val addAppRecord = fragment.appAdapter.data[position]
        // An empty package name marks the "add application" entry.
        if (addAppRecord.packageName.length == 0) {
            // Adding apps is allowed before the login and VIP checks run.
            val activity =
                fragment
                    .requireActivity()
            AddApplicationActivity.start(
                activity,
            )
            return
        }
        val userInfo =
            AppUtil.userInfo
        // A null userInfo does not count as a tourist, so that user goes on to the VIP dialog.
        if ((userInfo != null) && userInfo.isTouristLogin()) {
            val activity =
                fragment
                    .requireActivity()
            LoginActivity.start(
                activity,
            )
            return
        }

        val activity =
            fragment
                .requireActivity()
        val openApp =
            FollowUpAction(
                8,
                fragment,
                addAppRecord,
            )
        val openAppAfterDialog =
            DispatchLambda(
                3,
                fragment,
                addAppRecord,
            )
        // Both lambdas for this record go to the need-VIP gate, which decides which of them runs.
        PrivacyManager.showNeedVipDialog(
            activity,
            openApp,
            openAppAfterDialog,
        )
    }
}
