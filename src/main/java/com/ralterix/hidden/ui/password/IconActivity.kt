/*
 * Shows the launcher-icon screen. onCreate inflates the layout, sets the title and routes both
 * buttons to IconClickListener instances that differ only in the int code passed with the
 * activity.
 */
package com.ralterix.hidden.ui.password

import app.util.ViewAndDeviceHelpers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.password.IconClickListener
import com.ralterix.hidden.ui.BaseActivity
import com.xnxzmkj.xhide.R

/** Change the launcher icon; opened with extra isFromSetPassword right after setting a password. */
class IconActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_icon)
        findViewById<TextView>(R.id.must_title_tv).text = "更换图标"
        // Back gets code 0 and change gets code 2. That code is the only thing that tells the two
        // listener instances apart.
        ViewAndDeviceHelpers.onClick(findViewById(R.id.must_back_any), IconClickListener(this, 0))
        ViewAndDeviceHelpers.onClick(findViewById(R.id.must_change_any), IconClickListener(this, 2))
    }

    companion object {
        /**
         * Opens the screen with a plain intent that carries no extras.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, IconActivity::class.java))
        }
    }
}
