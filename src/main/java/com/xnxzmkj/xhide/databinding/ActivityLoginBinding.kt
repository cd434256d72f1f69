/*
 * Binding for the login layout, created only through inflate because the constructor is private.
 * Each property is looked up once, when the object is built.
 */
package com.xnxzmkj.xhide.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xnxzmkj.xhide.R

/** Binding of activity_login.xml. */
class ActivityLoginBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Every lookup runs during construction, and the properties are non-null, so a missing id
     * fails right there with an exception.
     */
    val ivBack: View = rootView.findViewById(R.id.iv_back)
    val etPhone: EditText = rootView.findViewById(R.id.et_phone)
    val etCode: EditText = rootView.findViewById(R.id.et_code)
    val tvSendCode: TextView = rootView.findViewById(R.id.tv_send_code)
    val tvLogin: TextView = rootView.findViewById(R.id.tv_login)
    val cbAgree: CheckBox = rootView.findViewById(R.id.cb_agree)
    val tvAgreement: TextView = rootView.findViewById(R.id.tv_agreement)
    val tvWechatLogin: TextView = rootView.findViewById(R.id.tv_wechat_login)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated with no parent and not attached, so the caller adds the root itself.
         */
        fun inflate(inflater: LayoutInflater) = ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false))
    }
}
