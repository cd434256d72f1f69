/*
 * Binding for the personal-information layout, created only through inflate. The five views are
 * looked up once, as the object is built.
 */
package com.xnxzmkj.xhide.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xnxzmkj.xhide.R

/** Binding of activity_personal_information.xml. */
class ActivityPersonalInformationBinding private constructor(private val rootView: View) : ViewBinding {
    val ivBack: View = rootView.findViewById(R.id.iv_back)
    val ivHead: ImageView = rootView.findViewById(R.id.iv_head)
    val tvNickname: TextView = rootView.findViewById(R.id.tv_nickname)
    /**
     * Delete-account and exit-login are typed as plain View, so callers get View methods such as
     * click listeners without a cast.
     */
    val tvDeleteAccount: View = rootView.findViewById(R.id.tv_delete_account)
    val tvExitLogin: View = rootView.findViewById(R.id.tv_exit_login)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityPersonalInformationBinding(inflater.inflate(R.layout.activity_personal_information, null, false))
    }
}
