/*
 * Shows the contact screen and gives both of its buttons to the same ContactActionHandler class,
 * told apart by index: 0 for the back icon and 1 for the save button.
 */
package com.ralterix.hidden.ui

import app.util.ViewAndDeviceHelpers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.hidden.handlers.ContactActionHandler
import com.xnxzmkj.xhide.databinding.ActivityContactBinding

/** Contact us: the customer-service QR code, which can be saved to the album. */
class ContactActivity : BaseActivity() {
    lateinit var mDataBinding: ActivityContactBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        ViewAndDeviceHelpers.onClick(mDataBinding.ivBack, ContactActionHandler(this, 0))
        ViewAndDeviceHelpers.onClick(mDataBinding.btnSave, ContactActionHandler(this, 1))
    }

    companion object {
        /**
         * Starts the screen from any given context; no extras are passed, so the screen reads no
         * input from its intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }
}
