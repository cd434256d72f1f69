package com.ralterix.hidden.ui

import android.content.Context
import android.content.Intent

/** Contact us (customer-service QR code). */
class ContactActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }
}
