package com.ralterix.hidden.ui.password

import android.content.Context
import android.content.Intent
import com.ralterix.hidden.ui.BaseActivity

/** The entry-password hub (enable, change, remove). */
class PasswordActivity : BaseActivity() {
    companion object {
        fun start(context: Context, flag: Boolean) {
            context.startActivity(Intent(context, PasswordActivity::class.java))
        }
    }
}
