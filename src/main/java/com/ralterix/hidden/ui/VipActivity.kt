package com.ralterix.hidden.ui

import android.content.Context
import android.content.Intent

/** VIP plans and payment. */
class VipActivity : BaseActivity() {

    companion object {
        /** [fromMain] marks a start from the home screen. */
        fun start(context: Context, fromMain: Boolean) {
            context.startActivity(Intent(context, VipActivity::class.java).putExtra("fromMain", fromMain))
        }
    }
}
