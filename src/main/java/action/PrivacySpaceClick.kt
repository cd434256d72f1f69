package action

import android.view.View
import app.event.ActionEvent
import org.greenrobot.eventbus.EventBus

/** The home privacy-space row: asks MainActivity for the vault tab (tab 1 of the banner set). */
object PrivacySpaceClick : (View) -> Unit {
    override fun invoke(view: View) {
        EventBus.getDefault().post(ActionEvent(1))
    }
}
