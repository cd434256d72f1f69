package com.ralterix.hidden.ui.password

import android.app.Activity
import android.content.Intent
import com.ralterix.hidden.ui.BaseActivity

/** Change the launcher icon. */
class IconActivity : BaseActivity() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, IconActivity::class.java))
        }
    }
}
