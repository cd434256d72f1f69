/*
 * Handles the VIP screen's clicks and one result callback by an action code fixed at construction.
 * Action 0 treats its argument as a numeric result; other codes expect a View and cover tab
 * switching, closing and the pay button. Paying requires the agreement checkbox. If it is
 * unchecked, a non-cancelable agreement dialog is built, and its agree button runs
 * VipAgreementCheckAction, which ticks the box and starts payment after a delay. Tab switches
 * update both tab views and the adapter's selected index before redrawing.
 */
package app.hidden.handlers

import app.util.ContextHelpers
import app.util.ViewAndDeviceHelpers
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.dialog.DismissThenRunClick
import app.dialog.DialogDismissClick
import app.dialog.PrivacyDialogHelper
import app.ui.FullScreenDialog
import com.allen.library.shape.ShapeTextView
import com.ralterix.hidden.ui.VipActivity
import com.xnxzmkj.xhide.R

class VipClickListener(
    private val activity: VipActivity,
    private val action: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Action 0 receives a result code instead of a clicked view
        if (action == 0) {
            // A null or non-Number value makes the cast throw; any code other than 200 is ignored.
            if ((value as Number).toInt() == 200) {
                ContextHelpers.toast(activity, "领取成功")
                activity.finish()
            }
            return
        }
        // Non-zero actions need a View here, or the cast throws; the View overload then dispatches
        // on action.
        invoke(value as View)
    }

    fun invoke(v: View) {
        when (action) {
            2 -> {
                // If the layout has no such checkbox, a pay click does nothing.
                val checkBox = activity.findViewById<CheckBox>(R.id.must_check_box)
                if (checkBox != null) {
                    if (!checkBox.isChecked) {
                        // The selected product's is_renew, or 0 with no selection, is passed to
                        // buildAgreementText.
                        val placeholder = activity.mAdapter.selectedBean()?.is_renew ?: 0
                        val checkAction = VipAgreementCheckAction(checkBox, activity)
                        val dialog = FullScreenDialog(activity)
                        val view = LayoutInflater.from(activity)
                            .inflate(R.layout.dialog_vip_pay_agreement, null, false)
                        // missingId always holds the view about to be looked up. If a lookup
                        // fails, the exception below names that view's resource; e.g. a missing
                        // content TextView reports must_content_tv.
                        var missingId = R.id.must_agree_any
                        val btnAgree = ViewBindings.findChildViewById<ShapeTextView>(view, R.id.must_agree_any)
                        if (btnAgree != null) {
                            missingId = R.id.must_close_any
                            val viewBgtop = ViewBindings.findChildViewById<View>(view, R.id.must_close_any)
                            if (viewBgtop != null) {
                                missingId = R.id.must_content_tv
                                val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.must_content_tv)
                                if (tvContent != null) {
                                    missingId = R.id.must_disagree_any
                                    val btnDisagree = ViewBindings.findChildViewById<ShapeTextView>(view, R.id.must_disagree_any)
                                    if (btnDisagree != null) {
                                        // The cast assumes the inflated root is a FrameLayout.
                                        dialog.setContentView(view as FrameLayout)
                                        // The agreement text holds links, which respond to taps
                                        // only with LinkMovementMethod set.
                                        tvContent.movementMethod = LinkMovementMethod.getInstance()
                                        tvContent.text = PrivacyDialogHelper.buildAgreementText(activity, placeholder, true, true)
                                        // Agree dismisses and then runs checkAction; disagree and
                                        // close only dismiss, leaving the box unchecked and
                                        // payment unstarted.
                                        ViewAndDeviceHelpers.onClick(btnAgree, DismissThenRunClick(dialog, checkAction))
                                        ViewAndDeviceHelpers.onClick(btnDisagree, DialogDismissClick(dialog))
                                        ViewAndDeviceHelpers.onClick(viewBgtop, DialogDismissClick(dialog))
                                        // Outside touches and back cannot close the dialog, so one
                                        // of its three buttons must be used.
                                        dialog.setCanceledOnTouchOutside(false)
                                        dialog.setCancelable(false)
                                        // The dialog is not shown for a finishing activity; either
                                        // way, return skips the payment path below.
                                        if (!activity.isFinishing) {
                                            dialog.show()
                                        }
                                        return
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup failed.
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                    // Reached only with the box already checked; a missing selection toasts an
                    // error instead of starting payment.
                    val bean = activity.mAdapter.selectedBean()
                    if (bean == null) {
                        ContextHelpers.toast(activity, "发起支付失败，商品信息有误")
                    } else {
                        VipActivity.startPayment(activity, bean)
                    }
                }
            }
            3 -> {
            }
            4 -> {
                // Acts only when another tab is selected, so clicking the current tab changes
                // nothing.
                if (activity.selectedTab != activity.firstTab) {
                    activity.selectedTab = activity.firstTab
                    activity.mDataBinding.tabFirst.isSelected = true
                    activity.mDataBinding.tabSecond.isSelected = false
                    activity.mAdapter.selectedIndex = activity.selectedTab
                    activity.mAdapter.notifyDataSetChanged()
                    val bean = activity.mAdapter.selectedBean()
                    if (bean != null) {
                        // If the first tab's selected product renews (is_renew == 1), renewIndex
                        // moves to the first item that does not. For example, is_renew values [1,
                        // 1, 0] give targetIndex 2. If every item renews, targetIndex stays -1 and
                        // nothing changes.
                        val renew = bean.is_renew
                        if (renew == 1) {
                            val items = activity.mAdapter.items
                            if (!items.isNullOrEmpty()) {
                                var targetIndex = -1
                                var index = 0
                                while (index < items.size) {
                                    if (items[index].is_renew != 1) {
                                        targetIndex = index
                                        break
                                    }
                                    index++
                                }
                                if (targetIndex >= 0) {
                                    activity.mAdapter.renewIndex = targetIndex
                                    activity.mAdapter.notifyDataSetChanged()
                                    // selectedBean is read again after renewIndex is set, then
                                    // passed to updateSelectedBean.
                                    activity.updateSelectedBean(activity.mAdapter.selectedBean())
                                }
                            }
                        }
                    }
                }
            }
            1 -> activity.finish()
            else -> {
                // Every other action code selects the second tab, mirroring action 4 without the
                // renew adjustment.
                if (activity.selectedTab != activity.secondTab) {
                    activity.selectedTab = activity.secondTab
                    activity.mDataBinding.tabFirst.isSelected = false
                    activity.mDataBinding.tabSecond.isSelected = true
                    activity.mAdapter.selectedIndex = activity.selectedTab
                    activity.mAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
