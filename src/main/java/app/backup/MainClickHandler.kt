/*
 * Routes taps on the main screen. Banner positions 0 to 4 open screens or post ActionEvent(1), and
 * slots 1 to 3 change with whether the host channel code is "003". A grid tap opens the add-app
 * screen for the add entry and sends tourist users to login. Otherwise it shows the VIP dialog,
 * with MainFolderAction launching the app on confirm. A long press shows a menu carrying a
 * MainItemAction built from the position.
 */
package app.backup

import android.view.View
import app.dialog.AppUtil
import app.dialog.DialogFactory
import app.dialog.PrivacyManager
import channel.ChannelInfo
import app.event.ActionEvent
import app.ui.common.FollowUpAction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.ralterix.hidden.ui.AddApplicationActivity
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.VipActivity
import com.ralterix.hidden.ui.main.MainFragment
import com.ralterix.hidden.ui.password.IconActivity
import com.ralterix.hidden.ui.password.PasswordActivity
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.EventBus

/**
 * Serves banner clicks and the app grid's item click and long click.
 */
class MainClickHandler(
    private val fragment: MainFragment
) : OnItemLongClickListener, OnItemClickListener, OnBannerListener<Int> {

    /**
     * Positions outside 0 to 4 match no branch and do nothing.
     */
    override fun OnBannerClick(data: Int?, position: Int) {
        when (position) {
            0 -> PasswordActivity.start(fragment.requireActivity(), true)
            1 -> {
                // Throws if hostContext.value is null or not a ChannelInfo.
                if ((fragment.hostContext.value as ChannelInfo).channelCode() == "003") {
                    AddApplicationActivity.start(fragment.requireActivity())
                } else {
                    IconActivity.start(fragment.requireActivity())
                }
            }
            2 -> {
                // Same cast as position 1, so it fails the same way when hostContext.value is null
                // or not a ChannelInfo.
                if ((fragment.hostContext.value as ChannelInfo).channelCode() == "003") {
                    EventBus.getDefault().post(ActionEvent(1))
                } else {
                    AddApplicationActivity.start(fragment.requireActivity())
                }
            }
            3 -> {
                if ((fragment.hostContext.value as ChannelInfo).channelCode() == "003") {
                    // A null userInfo compares as not true, so it goes to the VIP screen rather
                    // than login.
                    if (AppUtil.userInfo?.isTouristLogin() == true) {
                        LoginActivity.start(fragment.requireActivity(), true, "main")
                    } else {
                        VipActivity.start(fragment.requireActivity(), true)
                    }
                } else {
                    EventBus.getDefault().post(ActionEvent(1))
                }
            }
            4 -> {
                if (AppUtil.userInfo?.isTouristLogin() == true) {
                    LoginActivity.start(fragment.requireActivity(), true, "main")
                } else {
                    VipActivity.start(fragment.requireActivity(), true)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter data directly, which loadMainItems fills with the add
        // entry last.
        val item = fragment.appAdapter.data[position]
        // The add entry built by loadMainItems has an empty package name, so this branch opens the
        // add-app screen for it instead of launching.
        if (item.packageName.isEmpty()) {
            val activity = fragment.requireActivity()
            AddApplicationActivity.start(activity)
            return
        }
        val userInfo = AppUtil.userInfo
        // Tourist users stop here before any VIP dialog; a null userInfo passes on to the dialog.
        if (userInfo?.isTouristLogin() == true) {
            val activity = fragment.requireActivity()
            LoginActivity.start(activity)
            return
        }
        val activity = fragment.requireActivity()
        // The (fragment, item) constructor selects type 0, which runs the dialog's callback and
        // then launches the app.
        val onConfirm = MainFolderAction(fragment, item)
        val listener = FollowUpAction(5, fragment, item)
        PrivacyManager.showNeedVipDialog(activity, listener, onConfirm)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val activity = fragment.requireActivity()
        // Passes the position, not the item, with 1 as the action code.
        val onRemove = MainItemAction(fragment, position, 1)
        DialogFactory.showLongClickMenu(activity, onRemove)
        // Returning true consumes the long press, so the item click does not also fire.
        return true
    }
}
