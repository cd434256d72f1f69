package app.hidden.actions

import android.app.Activity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** An action on [activity]; [kind] 4 asks WeChat for a login (SendAuth), answered in WXEntryActivity. */
class ActivityAction(private val activity: Activity, private val kind: Int) : () -> Unit, KoinComponent {
    override fun invoke() {
        when (kind) {
            4 -> get<IWXAPI>().sendReq(SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = activity.packageName
            })
        }
    }
}
