/*
 * Workflow step that, depending on mode, shows the privacy consent dialog (mode 0) or the VIP
 * offer dialog (any other mode). shouldEnter skips the step when the matching cached flag is
 * already set or the activity is finishing or destroyed. enter gives the dialog actions a
 * NodeResultCallback that wraps this node and the workflow. The step advances only when something
 * calls proceed, which asks WorkFlowRunner for the next node. callback must be a MainActivity,
 * since enter casts it.
 */
package app.workflow

import android.app.Activity
import app.backup.MainVipGateHandler
import app.backup.PurchaseRetryAction
import app.dialog.PrivacyDialogHelper
import app.dialog.PrivacyManager
import app.flow.WorkFlowRunner
import app.hidden.handlers.PermissionGrantAction
import app.ui.common.AdLog
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.hidden.ui.main.MainActivity

class DialogNode(
    val activity: Activity,
    private val callback: NodeCallback,
    private val mode: Int
) : WorkFlowNode {

    override fun shouldEnter(): Boolean = when (mode) {
        // Mode 0 keeps entering until privacy is agreed; other modes keep entering until the VIP
        // dialog has been shown.
        0 -> !AdLocalCache.isPrivacyAgree && !activity.isFinishing && !activity.isDestroyed
        else -> !AdLocalCache.vipDialogShowed && !activity.isFinishing && !activity.isDestroyed
    }

    override fun enter(workFlow: WorkFlow) {
        when (mode) {
            0 -> {
                // Rechecks the activity, which may have ended since shouldEnter. If it has, the
                // flow moves on instead of waiting on a dialog.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val resultCallback = NodeResultCallback(this, workFlow)
                    val mainActivity = callback as MainActivity
                    // Advancing is left to the two actions, built with codes 4 and 5 and sharing
                    // one result callback.
                    PrivacyDialogHelper.showPrivacyDialog(
                        mainActivity,
                        false,
                        PermissionGrantAction(resultCallback, 4),
                        PermissionGrantAction(resultCallback, 5)
                    )
                    AdLog.log("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, show privacy dialog.")
                } else {
                    AdLog.log(
                        "CJAdSdk.WorkFlow",
                        "PrivacyDialogNode enter, but activity is destroyed, skip."
                    )
                    proceed(workFlow)
                }
            }

            else -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val resultCallback = NodeResultCallback(this, workFlow)
                    val mainActivity = callback as MainActivity
                    // A VIP user skips the offer, and the flow continues at once without setting
                    // vipDialogShowed.
                    if (PrivacyManager.isVip) {
                        proceed(workFlow)
                    } else {
                        PrivacyManager.showVipDialog(
                            mainActivity,
                            MainVipGateHandler(mainActivity, resultCallback),
                            MainVipGateHandler(resultCallback, mainActivity),
                            PurchaseRetryAction(resultCallback)
                        )
                        // The offer shows once: later starts skip this step.
                        AdLocalCache.vipDialogShowed = true
                    }
                    // Logged both when the offer is skipped for a VIP and when the dialog is
                    // shown.
                    AdLog.log("CJAdSdk.WorkFlow", "VipDialogNode enter, show vip dialog.")
                } else {
                    AdLog.log(
                        "CJAdSdk.WorkFlow",
                        "VipDialogNode enter, but activity is destroyed, skip."
                    )
                    proceed(workFlow)
                }
            }
        }
    }

    /**
     * Public so that result handlers such as DialogResultHandler can advance the workflow.
     */
    fun proceed(workFlow: WorkFlow) {
        WorkFlowRunner.next(workFlow)
    }
}
