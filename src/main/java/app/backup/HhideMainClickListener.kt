/*
 * Routes taps on the hidden-app screen's two lists to activities and dialogs. One listener class
 * serves both lists, which are told apart by type. Each branch fetches the activity with
 * requireActivity, so the fragment must still be attached when a tap arrives.
 */
package app.backup

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import app.ui.common.FollowUpAction
import com.ralterix.hidden.ui.AddApplicationActivity
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.PrivacyActivity
import com.ralterix.hidden.ui.help.HelpActivity
import com.ralterix.hidden.ui.main.HhideMainFragment
import com.ralterix.hidden.ui.password.IconActivity
import com.ralterix.hidden.ui.password.PasswordActivity
import app.dialog.AppUtil
import app.dialog.DialogFactory
import app.hidden.handlers.DispatchLambda
import app.dialog.PrivacyManager

/**
 * The long click opens the long-click menu and the item click handles plain clicks; type 0 reads from addAppAdapter, any
 * other type from functionAdapter.
 */
class HhideMainClickListener(private val fragment: HhideMainFragment, private val type: Int) : OnItemClickListener, OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val activity = fragment.requireActivity()
        // The adapter argument is ignored here; the menu action is built only from the fragment,
        // the tapped position and a fixed 1.
        val optionListener = MainFragmentAction(fragment, position, 1)
        DialogFactory.showLongClickMenu(activity, optionListener)
        // Returning true marks the long press as consumed, so a plain item click does not follow
        // it.
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                // The record is looked up by position in the fragment's adapter data, so the
                // position must fall within that list.
                val addAppRecord = fragment.addAppAdapter.data[position]
                // An entry with an empty package name opens the add-application list instead of the
                // login or VIP flow.
                if (addAppRecord.packageName.length == 0) {
                    val activity = fragment.requireActivity()
                    AddApplicationActivity.start(activity)
                } else {
                    // Only a user who is logged in as a tourist is sent to LoginActivity. A null
                    // userInfo or any other user goes on to the VIP dialog, which receives a
                    // FollowUpAction with code 3 and a DispatchLambda with code 1, both bound to
                    // this record.
                    val userInfo = AppUtil.userInfo
                    if (userInfo != null && userInfo.isTouristLogin()) {
                        val activity = fragment.requireActivity()
                        LoginActivity.start(activity)
                    } else {
                        val activity = fragment.requireActivity()
                        val passwordChangeListener = FollowUpAction(3, fragment, addAppRecord)
                        val dispatchLambda = DispatchLambda(1, fragment, addAppRecord)
                        PrivacyManager.showNeedVipDialog(activity, passwordChangeListener, dispatchLambda)
                    }
                }
            }
            else -> {
                // The function type is matched in order: 0 opens PasswordActivity with true, then
                // changeIconId, privacyId and helpId are checked. The first match wins, so a
                // fragment id equal to an earlier one is never reached, and a type that matches
                // nothing does nothing.
                val mainFunctionBean = fragment.functionAdapter.data[position]
                val functionType = mainFunctionBean.type
                if (functionType == 0) {
                    val activity = fragment.requireActivity()
                    PasswordActivity.start(activity, true)
                    return
                } else if (functionType == fragment.changeIconId) {
                    val activity = fragment.requireActivity()
                    IconActivity.start(activity)
                    return
                } else if (functionType == fragment.privacyId) {
                    val activity = fragment.requireActivity()
                    PrivacyActivity.navigate(activity, false)
                    return

                } else if (functionType == fragment.helpId) {
                    val activity = fragment.requireActivity()
                    HelpActivity.start(activity)

                } else {
                    return
                }
            }
        }
    }
}
