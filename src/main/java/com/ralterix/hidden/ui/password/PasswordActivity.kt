/*
 * Hub screen for the entry password. onCreate wires four buttons to PasswordClickListener
 * instances, told apart by codes 0, 2, 4 and 6. onResume then shows either the enable button or
 * the change-and-remove pair, depending on whether an entry password is stored.
 */
package com.ralterix.hidden.ui.password

import app.util.ViewAndDeviceHelpers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog.EntryPasswordManager
import app.password.PasswordClickListener
import com.ralterix.hidden.ui.BaseActivity
import com.xnxzmkj.xhide.R

/** The entry-password hub: enable (no password yet), or change / remove the one set. */
class PasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password)
        findViewById<TextView>(R.id.must_title_tv).text = "入场密码"
        ViewAndDeviceHelpers.onClick(findViewById(R.id.must_back_any), PasswordClickListener(this, 0))
        ViewAndDeviceHelpers.onClick(findViewById(R.id.must_open_any), PasswordClickListener(this, 2))
        ViewAndDeviceHelpers.onClick(findViewById(R.id.must_update_any), PasswordClickListener(this, 4))
        ViewAndDeviceHelpers.onClick(findViewById(R.id.must_remove_any), PasswordClickListener(this, 6))
    }

    /**
     * Visibility is recomputed on every resume rather than once in onCreate, so coming back from
     * the set or remove screen shows buttons that match the new state. With a password stored,
     * open is hidden and update and remove are shown; without one it is the reverse.
     */
    override fun onResume() {
        super.onResume()
        val has = EntryPasswordManager.hasEntryPassword()
        findViewById<View>(R.id.must_open_any).visibility = if (has) View.GONE else View.VISIBLE
        findViewById<View>(R.id.must_update_any).visibility = if (has) View.VISIBLE else View.GONE
        findViewById<View>(R.id.must_remove_any).visibility = if (has) View.VISIBLE else View.GONE
    }

    companion object {
        fun start(context: Context, flag: Boolean) {
            context.startActivity(Intent(context, PasswordActivity::class.java))
        }
    }
}
