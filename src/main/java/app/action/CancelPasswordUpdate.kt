package app.action

import android.app.Activity

/** "我知道了" on the password-set dialog: [kind] 6 (set password) closes [activity]. */
class CancelPasswordUpdate(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
