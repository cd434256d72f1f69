package com.ralterix.hidden.ui.help

import android.app.Activity
import android.content.Intent
import com.ralterix.hidden.ui.BaseActivity

/** Help: tutorials and FAQ. */
class HelpActivity : BaseActivity() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, HelpActivity::class.java))
        }
    }
}
