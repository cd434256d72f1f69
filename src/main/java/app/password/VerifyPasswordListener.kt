package app.password

import com.ralterix.hidden.ui.password.VerifyPassWordActivity
import app.callback.ConfirmCallback
import app.event.VerifyEvent
import org.greenrobot.eventbus.EventBus

//确认密码
class VerifyPasswordListener(
    val activity: VerifyPassWordActivity,
    val action: Int
) : ConfirmCallback {

    override fun invoke(value: Any?) {
        when (action) {
            ON_SUCCESS -> {
                // value must be a String or the cast throws; its value is not used further.
                value as String
                // launchType is 0 when the extra is missing; the event is posted before the page
                // closes.
                EventBus.getDefault().post(VerifyEvent(activity.intent.getIntExtra("launchType", 0)))
                activity.finish()
            }

            else -> activity.finish()
        }
    }

    companion object {
        /**验证成功：发送事件并关闭当前页面 */
        private const val ON_SUCCESS = 0
    }
}
