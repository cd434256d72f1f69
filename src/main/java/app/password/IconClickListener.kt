/*
 * Handles the icon page's clicks and the confirm of a VIP dialog, with the action code fixed at
 * construction choosing the branch. BACK finishes the page, and any other view click checks for an
 * entry password. Without one, it builds a non-cancelable dialog whose agree button opens the
 * password page through IconAction. With one, it opens the set-icon dialog directly when the
 * activity was started with isFromSetPassword. Otherwise it shows the VIP dialog, whose confirm
 * comes back to a new VIP_CONFIRMED instance of this class.
 */
package app.password

import app.util.ViewAndDeviceHelpers
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.callback.ActionCallback
import app.callback.ConfirmCallback
import app.dialog.DismissThenRunClick
import app.dialog.DialogDismissClick
import app.dialog.DialogFactory
import app.dialog.EntryPasswordManager
import app.dialog.PrivacyManager
import app.ui.FullScreenDialog
import com.allen.library.shape.ShapeTextView
import com.ralterix.hidden.ui.password.IconActivity
import com.xnxzmkj.xhide.R

/**
 * IconActivity 中的业务逻辑
 */
class IconClickListener(
    val activity: IconActivity,
    val action: Int
) : ConfirmCallback {
    override fun invoke(value: Any?) {
        when (action) {
            // For VIP_CONFIRMED, value must be an ActionCallback, and it runs before the icon dialog
            // opens. Any other code needs a View, or the cast throws.
            VIP_CONFIRMED -> {
                (value as ActionCallback).invoke()
                DialogFactory.showSetIconDialog(
                    activity,
                    IconAction(activity, IconAction.ICON_CHANGE_DONE)
                )
            }

            else -> onViewClick(value as View)
        }
    }

    /** 处理视图点击事件 */
    fun onViewClick(view: View) {
        when (action) {
            BACK -> activity.finish()
            else -> {
                if (!EntryPasswordManager.hasEntryPassword()) {
                    // 未设置入口密码时提示先设置密码
                    val actionCallback = IconAction(activity, IconAction.OPEN_PASSWORD_PAGE)
                    val mDialog = FullScreenDialog(activity)
                    val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_need_set_password, null, false)
                    // missingId always holds the view about to be looked up, so a null lookup
                    // leaves that view's id for the error below. For example, a layout lacking
                    // must_agree_any throws and names that id.
                    var missingId = R.id.iv_dialog_close
                    if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_dialog_close) != null) {
                        missingId = R.id.must_agree_any
                        val agreeView = ViewBindings.findChildViewById<ShapeTextView>(rootView, R.id.must_agree_any)
                        if (agreeView != null) {
                            missingId = R.id.must_disagree_any
                            val disagreeView =
                                ViewBindings.findChildViewById<ShapeTextView>(rootView, R.id.must_disagree_any)
                            if (disagreeView != null) {
                                // The cast needs the inflated root to be a FrameLayout, or it
                                // throws ClassCastException.
                                mDialog.setContentView(rootView as FrameLayout)
                                // Agree dismisses the dialog and then runs OPEN_PASSWORD_PAGE,
                                // while disagree and the close icon only dismiss it.
                                ViewAndDeviceHelpers.onClick(agreeView, DismissThenRunClick(mDialog, actionCallback))
                                ViewAndDeviceHelpers.onClick(disagreeView, DialogDismissClick(mDialog))
                                ViewAndDeviceHelpers.onClick(rootView.findViewById(R.id.iv_dialog_close), DialogDismissClick(mDialog))
                                // The dialog cannot be dismissed from outside; it closes only
                                // through its two buttons and its close icon.
                                mDialog.setCanceledOnTouchOutside(false)
                                mDialog.setCancelable(false)
                                // When the activity is finishing, the dialog is built and wired
                                // but never shown, and the method still returns normally.
                                if (!activity.isFinishing) {
                                    mDialog.show()
                                }
                                return
                            }
                        }
                    }
                    // Reached only when a view is absent. The checks run in the order close icon,
                    // agree, disagree, and the first missing one is named.
                    val resourceName = rootView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                } else {
                    // The extra defaults to false, so a start without it goes through the VIP
                    // dialog.
                    val isFromSetPassword = activity.intent.getBooleanExtra("isFromSetPassword", false)
                    if(isFromSetPassword){
                        DialogFactory.showSetIconDialog(
                            activity,
                            IconAction(activity, IconAction.ICON_CHANGE_DONE)
                        )
                    }else{
                        // A VIP_CONFIRMED listener handles the dialog's confirm and receives the
                        // callback as value.
                        val clickListener = IconClickListener(activity, VIP_CONFIRMED)
                        PrivacyManager.showNeedVipDialog(
                            activity,
                            IconAction(activity, IconAction.SHOW_CHANGE_ICON),
                            clickListener
                        )
                    }
                }
            }
        }
    }

    /**
     * Code 0 closes the page and 1 is the VIP confirm mode. Any other value takes the
     * entry-password path on a view click.
     */
    companion object {
        /** 会员弹窗确认后执行回调并显示修改图标弹窗 */
        private const val VIP_CONFIRMED = 1

        /** 关闭页面 */
        private const val BACK = 0
    }
}
