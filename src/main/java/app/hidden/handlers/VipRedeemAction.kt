package app.hidden.handlers

import com.bumptech.glide.d_2
import com.ralterix.hidden.ui.VipActivity

/**
 * Called when VIP redemption succeeds.
 */
class VipRedeemAction(private val activity: VipActivity) : () -> Unit {
    override fun invoke() {
        // Nothing else is updated here; VipActivity closes right after the message.
        d_2.r(activity, "领取成功")
        activity.finish()
    }
}
