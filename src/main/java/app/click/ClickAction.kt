package app.click

import android.view.View
import androidx.fragment.app.Fragment
import app.dialog.AppUtil
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.VipActivity

/** Click of a VIP badge ([kind] 8): a tourist logs in first, anyone else opens the VIP page. */
class ClickAction(private val fragment: Fragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.requireActivity()
        if (AppUtil.userInfo?.isTouristLogin() == true) {
            LoginActivity.start(activity, true)
        } else {
            VipActivity.start(activity, false)
        }
    }
}
