/*
 * Binding for the set-password layout, created only through inflate, which finds the three toolbar
 * views at construction.
 */
package com.xnxzmkj.xhide.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xnxzmkj.xhide.R

/** Binding of activity_set_password.xml: back, title, the skip button and the password page's container. */
class ActivitySetPasswordBinding private constructor(private val rootView: View) : ViewBinding {
    val mustBackAny: ImageView = rootView.findViewById(R.id.must_back_any)
    val mustTitleTv: TextView = rootView.findViewById(R.id.must_title_tv)
    /**
     * Typed as TextView while back is an ImageView; a layout that gives these ids another view
     * class fails here with ClassCastException.
     */
    val mustJumpAny: TextView = rootView.findViewById(R.id.must_jump_any)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySetPasswordBinding(inflater.inflate(R.layout.activity_set_password, null, false))
    }
}
