package com.ralterix.hidden.ui

import android.app.Activity
import android.content.Intent

/** Feedback form. */
class FeedbackActivity : BaseActivity() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
    }
}
