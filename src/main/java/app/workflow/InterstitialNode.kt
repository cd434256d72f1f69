/*
 * Workflow step that always enters and loads an interstitial ad for the activity. The flow moves
 * on only through the FollowUpAction passed as onAdFinished, which holds this node and the
 * workflow.
 */
package app.workflow

import android.app.Activity
import ad.manager.AdLoader
import app.ui.common.AdLog
import app.ui.common.FollowUpAction

class InterstitialNode(private val activity: Activity) : WorkFlowNode {

    override fun shouldEnter(): Boolean = true

    override fun enter(workFlow: WorkFlow) {
        AdLog.log("CJAdSdk.WorkFlow", "InterstitialNode enter.")
        AdLoader.loadInterstitialAd(activity, onAdFinished = FollowUpAction(1, this, workFlow))
    }
}
