package com.google.gson.internal

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import app.ui.listener.ActionClickListener
import com.ralterix.android.ad.repository.model.FeedBean

/**
 * Template binder of the local feed ad (the release build parked it under this package):
 * [b] inflates the bean's template, [a] makes a tap on it open the bean's jump target.
 */
class e {
    private var templateView: View? = null

    fun b(inflater: LayoutInflater, layoutRes: Int): View =
        inflater.inflate(layoutRes, null).also { templateView = it }

    fun a(activity: Activity, bean: FeedBean) {
        templateView?.setOnClickListener(ActionClickListener(4, bean, activity))
    }
}
