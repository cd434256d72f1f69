/*
 * Confirms a successful redemption with a toast, then finishes the given VipActivity.
 */
package app.hidden.handlers

import app.util.ContextHelpers
import com.ralterix.hidden.ui.VipActivity

/**
 * Called when VIP redemption succeeds.
 */
class VipRedeemAction(private val activity: VipActivity) : () -> Unit {
    override fun invoke() {
        ContextHelpers.toast(activity, "领取成功")
        activity.finish()
    }
}
