/*
 * Builds and shows the app's full-screen modal dialogs, each inflated from its own layout into a
 * FullScreenDialog and wired through generated view bindings. Most show methods follow the same
 * order: inflate with no parent, bind, cast the root to FrameLayout, set it as content, and attach
 * click handlers that dismiss before running the caller's callback. They then turn off back-press
 * and outside-tap cancelling, and show the dialog only if the activity is not finishing. The
 * storage permission builder instead returns its dialog unshown. The icon picker reads the saved
 * component name from KvStore and writes the chosen one to AppUtil.curComponent.
 */
package app.dialog

import app.util.ContextHelpers
import app.util.ViewAndDeviceHelpers
import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.callback.ActionCallback
import app.callback.ConfirmCallback
import callbacks.IconItem
import app.ui.FullScreenDialog
import app.ui.common.FollowUpAction
import com.ralterix.hidden.ui.BaseActivity
import com.ralterix.hidden.ui.adapter.IconAdapter
import com.xnxzmkj.xhide.R
import com.xnxzmkj.xhide.databinding.DialogAddApplicationBinding
import com.xnxzmkj.xhide.databinding.DialogAddPrivacyBinding
import com.xnxzmkj.xhide.databinding.DialogDeleteBinding
import com.xnxzmkj.xhide.databinding.DialogDeleteConfirmBinding
import com.xnxzmkj.xhide.databinding.DialogExitBinding
import com.xnxzmkj.xhide.databinding.DialogLogoutBinding
import com.xnxzmkj.xhide.databinding.DialogLongClickMenuBinding
import com.xnxzmkj.xhide.databinding.DialogSetIconBinding
import com.xnxzmkj.xhide.databinding.DialogUpdataPasswordBinding

/**
 * Holds no state; each call creates a new dialog and keeps no reference to it after returning.
 */
object DialogFactory {

    /**
     * Returns the dialog without showing it, so the caller must call show; back press cancels it
     * but taps outside do not, and both labels get fixed text.
     */
    fun createStoragePermissionDialog(fragmentActivity: FragmentActivity):FullScreenDialog{
        val dialog = FullScreenDialog(fragmentActivity)
        // Inflated with a null root, so any layout params set on the layout's root view in XML are
        // not applied here.
        val mustContent = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_top_permission_tips,null)
        val mustPermissionNameTv = mustContent.findViewById<TextView>(R.id.must_permission_name_tv)
        val mustPermissionDescTv = mustContent.findViewById<TextView>(R.id.must_permission_desc_tv)
        mustPermissionNameTv.text = "存储权限"
        mustPermissionDescTv.text = "为您提供客服功能"
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(mustContent)
        return dialog
    }

    //是否添加应用
    fun showAddApplicationDialog(fragmentActivity: FragmentActivity,icon: Drawable?,appName:String,callback: (() -> Unit) -> Unit){
        // The confirm handler does not dismiss by itself: it hands the callback a function that
        // dismisses the dialog, so the caller decides when it closes, for example after its own
        // work finishes.
        val dialog = FullScreenDialog(fragmentActivity)
        val dialogView = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_add_application,null,false)
        val bind = DialogAddApplicationBinding.bind(dialogView)
        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException at this point.
        val contentView: FrameLayout = dialogView as FrameLayout
        dialog.setContentView(contentView)
        // A null icon falls back to the uninstalled-app drawable.
        bind.mustIconIv.setImageDrawable(icon ?: fragmentActivity.getDrawable(R.drawable.ic_uninstalled_logo))
        bind.mustNameTv.text = appName
        ViewAndDeviceHelpers.onClick(bind.mustConfirmAny) {
            callback { dialog.dismiss() }
        }
        ViewAndDeviceHelpers.onClick(bind.mustCloseAny) {
            dialog.dismiss()
        }
        // With both flags off, back press and outside taps are ignored, so only the dialog's own
        // controls can close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Showing a dialog on a finishing activity can fail with a bad window token, so in that
        // case the dialog is built but never shown.
        if (!fragmentActivity.isFinishing) {
            dialog.show()
        }
    }


    //显示添加隐私弹窗
    fun showAddPrivacyDialog(count:Int,fragmentActivity: FragmentActivity,agreeCallback: ActionCallback,disagreeCallback: ActionCallback){
        // Both buttons dismiss first and then run their own callback, so the caller learns which
        // choice was made.
        val dialog = FullScreenDialog(fragmentActivity)
        val dialogView = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_add_privacy,null,false)
        val bind = DialogAddPrivacyBinding.bind(dialogView)
        val contentView: FrameLayout = dialogView as FrameLayout
        dialog.setContentView(contentView)
        // count is placed into the message as is; for example 3 yields a prompt about 3 files, and
        // 0 or negative values are shown unchanged.
        bind.mustContentTv.text = "有${count}个文件即将导入到当前文件夹，是否删除手机系统内的原文件?"
        ViewAndDeviceHelpers.onClick(bind.mustAgreeAny) {
            dialog.dismiss()
            agreeCallback()
        }
        ViewAndDeviceHelpers.onClick(bind.mustDisagreeAny) {
            dialog.dismiss()
            disagreeCallback()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!fragmentActivity.isFinishing) {
            dialog.show()
        }
    }

    //显示删除确认弹窗
    fun showDeleteConfirmDialog(fragmentActivity: FragmentActivity,callback: ActionCallback){
        // Only the agree button runs the callback; disagree just dismisses, so a cancel is not
        // reported to the caller.
        val dialog = FullScreenDialog(fragmentActivity)
        val dialogView = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_delete_confirm,null,false)
        val bind = DialogDeleteConfirmBinding.bind(dialogView)
        val contentView: FrameLayout = dialogView as FrameLayout
        dialog.setContentView(contentView)
        ViewAndDeviceHelpers.onClick(bind.mustAgreeAny) {
            dialog.dismiss()
            callback()
        }
        ViewAndDeviceHelpers.onClick(bind.mustDisagreeAny) {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!fragmentActivity.isFinishing) {
            dialog.show()
        }
    }

    //显示删除弹窗
    fun showDeleteDialog(fragmentActivity: FragmentActivity,callback: ActionCallback){
        // Same flow as the delete confirmation, differing only in the layout it inflates.
        val dialog = FullScreenDialog(fragmentActivity)
        val dialogView = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_delete,null,false)
        val bind = DialogDeleteBinding.bind(dialogView)
        val contentView: FrameLayout = dialogView as FrameLayout
        dialog.setContentView(contentView)
        ViewAndDeviceHelpers.onClick(bind.mustAgreeAny) {
            dialog.dismiss()
            callback()
        }
        ViewAndDeviceHelpers.onClick(bind.mustDisagreeAny) {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!fragmentActivity.isFinishing) {
            dialog.show()
        }
    }

    //退出应用弹窗
    fun showExitDialog(fragmentActivity: FragmentActivity,callback: ActionCallback){
        // Two controls, the disagree button and the close icon, dismiss without calling back; only
        // agree runs the callback.
        val dialog = FullScreenDialog(fragmentActivity)
        val dialogView = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_exit,null,false)
        val bind = DialogExitBinding.bind(dialogView)
        val contentView: FrameLayout = dialogView as FrameLayout
        dialog.setContentView(contentView)

        ViewAndDeviceHelpers.onClick(bind.mustAgreeAny) {
            dialog.dismiss()
            callback()
        }
        ViewAndDeviceHelpers.onClick(bind.mustDisagreeAny) {
            dialog.dismiss()
        }
        ViewAndDeviceHelpers.onClick(bind.ivDialogClose) {
            dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!fragmentActivity.isFinishing) {
            dialog.show()
        }
    }

    //退出登录弹窗
    fun showLogoutDialog(fragmentActivity: FragmentActivity,callback: ActionCallback){
        // Agree dismisses and runs the callback; disagree only dismisses.
        val dialog = FullScreenDialog(fragmentActivity)
        val dialogView = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_logout,null,false)
        val bind = DialogLogoutBinding.bind(dialogView)
        val contentView: FrameLayout = dialogView as FrameLayout
        dialog.setContentView(contentView)
        ViewAndDeviceHelpers.onClick(bind.mustAgreeAny) {
            dialog.dismiss()
            callback()
        }
        ViewAndDeviceHelpers.onClick(bind.mustDisagreeAny) {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!fragmentActivity.isFinishing) {
            dialog.show()
        }
    }

    //显示长按菜单弹窗
    fun showLongClickMenu(fragmentActivity: FragmentActivity,callback: ActionCallback){
        // The delete entry is the only action that calls back; cancel only dismisses.
        val dialog = FullScreenDialog(fragmentActivity)
        val dialogView = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_long_click_menu,null,false)
        val bind = DialogLongClickMenuBinding.bind(dialogView)
        val contentView: FrameLayout = dialogView as FrameLayout
        dialog.setContentView(contentView)

        ViewAndDeviceHelpers.onClick(bind.mustDeleteAny) {
            dialog.dismiss()
            callback()
        }
        ViewAndDeviceHelpers.onClick(bind.mustCancleAny) {
            dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!fragmentActivity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * Accepts any Activity rather than a FragmentActivity. Shows six fixed icons in a three-column
     * grid, preselects the one matching the saved component name, and on confirm stores the
     * selected icon's id.
     */
    fun showSetIconDialog(fragmentActivity: Activity, callback: ActionCallback){
        val dialog = FullScreenDialog(fragmentActivity)
        val dialogView = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_set_icon,null,false)
        val bind = DialogSetIconBinding.bind(dialogView)
        val contentView: FrameLayout = dialogView as FrameLayout

        dialog.setContentView(contentView)

        val mAdapter = IconAdapter()
        bind.mustRecyclerView.layoutManager = GridLayoutManager(fragmentActivity, 3)
        bind.mustRecyclerView.adapter = mAdapter
        // List order matters: defIdx below is one-based and indexes this list as defIdx-1, so
        // icon_N must stay at index N-1.
        val iconList = mutableListOf<IconItem>()
        iconList.add(IconItem(R.drawable.ic_app_logo_1,"com.ralterix.hidden.icon_1"))
        iconList.add(IconItem(R.drawable.ic_app_logo_2,"com.ralterix.hidden.icon_2"))
        iconList.add(IconItem(R.drawable.ic_app_logo_3,"com.ralterix.hidden.icon_3"))
        iconList.add(IconItem(R.drawable.ic_app_logo_4,"com.ralterix.hidden.icon_4"))
        iconList.add(IconItem(R.drawable.ic_app_logo_5,"com.ralterix.hidden.icon_5"))
        iconList.add(IconItem(R.drawable.ic_app_logo_6,"com.ralterix.hidden.icon_6"))
        mAdapter.setList(iconList)
        //默认选中
        var defIdx = 0
        // defIdx is one-based, with 0 meaning no match; a saved icon_4 sets defIdx to 4 and
        // selects iconList[3], while the default "normal" or any other value matches no branch and
        // leaves nothing selected.
        when (KvStore.getPreference("normal","KEY_CUR_COMPONENT_NAME") as String) {
            "com.ralterix.hidden.icon_1" -> {
                defIdx = 1
            }
            "com.ralterix.hidden.icon_2" -> {
                defIdx = 2
            }
            "com.ralterix.hidden.icon_3" -> {
                defIdx = 3
            }
            "com.ralterix.hidden.icon_4" -> {
                defIdx = 4
            }
            "com.ralterix.hidden.icon_5" -> {
                defIdx = 5
            }
            "com.ralterix.hidden.icon_6" -> {
                defIdx = 6
            }
        }
        mAdapter.selectedIcon = if (defIdx == 0) null else iconList[defIdx-1]
        // Rebinds every item so the adapter can draw the preselected icon.
        mAdapter.notifyDataSetChanged()

        // Tapping only changes the in-memory selection; nothing is stored until confirm.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectedIcon = mAdapter.data[position]
            mAdapter.notifyDataSetChanged()
        }


        ViewAndDeviceHelpers.onClick(bind.mustConfirmAny) {
            // With no selection the handler returns early: no toast, the dialog stays open and the
            // callback is not run.
            AppUtil.curComponent = mAdapter.selectedIcon?.id ?: return@onClick
            ContextHelpers.toast(fragmentActivity, "正在应用新的图标")
            dialog.dismiss()
            callback()
        }
        ViewAndDeviceHelpers.onClick(bind.mustCloseAny) {
            dialog.dismiss()
        }

        // The extra close view may be absent from this layout; findViewById then returns null and
        // no handler is attached.
        contentView.findViewById<View>(R.id.iv_dialog_close)?.let { closeView ->
            ViewAndDeviceHelpers.onClick(closeView) {
                dialog.dismiss()
            }
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!fragmentActivity.isFinishing) {
            dialog.show()
        }
    }

    //显示修改密码弹窗
    fun showUpdatePasswordDialog(fragmentActivity: BaseActivity, password:String, passwordChangeListener: FollowUpAction, callback: ActionCallback){
        // Agree dismisses and forwards the password to openIconPage; disagree dismisses and runs
        // the callback instead.
        val dialog = FullScreenDialog(fragmentActivity)
        val dialogView = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_updata_password,null,false)
        val bind = DialogUpdataPasswordBinding.bind(dialogView)
        val contentView: FrameLayout = dialogView as FrameLayout
        dialog.setContentView(contentView)
        // The password is HTML-escaped before being embedded, so characters such as < or & in it
        // show literally instead of being parsed as markup.
        bind.mustContentTv.text = Html.fromHtml("您的密码是：<font color='#EA0000'>"+TextUtils.htmlEncode(password)+"</font>，下次进入应用将需要在以下界面输入，务必牢记您的密码")
        ViewAndDeviceHelpers.onClick(bind.mustAgreeAny) {
            dialog.dismiss()
            passwordChangeListener.openIconPage(password)
        }
        ViewAndDeviceHelpers.onClick(bind.mustDisagreeAny) {
            dialog.dismiss()
            callback()
        }


        //显示密码
        contentView.findViewById<TextView>(R.id.tv_password_step).text = password

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!fragmentActivity.isFinishing) {
            dialog.show()
        }
    }

}
