/*
 * Wires the feedback form to two handler classes, each given an index that picks its role. Text
 * watchers 0 and 1 follow the content and contact fields, and click listeners 0 and 1 serve back
 * and submit. Option i gets listener 2 + i, so the third option maps to 4.
 */
package com.ralterix.hidden.ui

import app.util.ViewAndDeviceHelpers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.hidden.handlers.FeedbackClickListener
import app.hidden.handlers.FeedbackTextWatcher
import com.xnxzmkj.xhide.databinding.ActivityFeedbackBinding

/** Feedback form: a type, the text (200 at most) and a contact; submit is enabled once both are filled. */
class FeedbackActivity : BaseActivity() {
    lateinit var mDataBinding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        mDataBinding.etContent.addTextChangedListener(FeedbackTextWatcher(this, 0))
        mDataBinding.etContact.addTextChangedListener(FeedbackTextWatcher(this, 1))
        ViewAndDeviceHelpers.onClick(mDataBinding.ivBack, FeedbackClickListener(this, 0))
        ViewAndDeviceHelpers.onClick(mDataBinding.btnSubmit, FeedbackClickListener(this, 1))
        mDataBinding.options.forEachIndexed { i, option -> ViewAndDeviceHelpers.onClick(option, FeedbackClickListener(this, 2 + i)) }
        // Selecting option 0 at creation gives the form a default type before any tap.
        selectOption(0)
    }

    /** Marks option [index] (0..2) as the feedback type. */
    fun selectOption(index: Int) {
        // Only the option whose position equals index ends up selected; an index outside the list
        // clears all of them.
        mDataBinding.options.forEachIndexed { i, option -> option.isSelected = i == index }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
    }
}
