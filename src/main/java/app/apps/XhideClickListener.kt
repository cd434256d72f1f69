package app.apps

import android.view.View
import app.dialog.AppUtil
import app.event.ActionEvent
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.VipActivity
import com.ralterix.hidden.ui.help.HelpActivity
import com.ralterix.hidden.ui.password.IconActivity
import com.ralterix.hidden.ui.password.PasswordActivity
import com.ralterix.hidden.ui.xhide.XhideMainFragment
import org.greenrobot.eventbus.EventBus

/**
 * Clicks of the xhide home rows: 0 help, 1 VIP (a tourist logs in first), 2 the password page,
 * 3 the storage card opens the privacy tab, 4 the password icon opens the icon page.
 */
class XhideClickListener(private val fragment: XhideMainFragment, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.requireActivity()
        when (index) {
            0 -> HelpActivity.start(activity)
            1 -> {
                if (AppUtil.userInfo?.isTouristLogin() == true) {
                    LoginActivity.start(activity, true)
                } else {
                    VipActivity.start(activity, false)
                }
            }
            2 -> PasswordActivity.start(activity, true)
            3 -> EventBus.getDefault().post(ActionEvent(2))
            else -> IconActivity.start(activity)
        }
    }
}
