/*
 * Binding for the VIP layout, made only through inflate because the constructor is private. All
 * eleven views are looked up once, as the object is built, so later access costs no lookup.
 */
package com.xnxzmkj.xhide.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.xnxzmkj.xhide.R

/** Binding of activity_vip.xml. */
class ActivityVipBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * A missing id, or a view of a different class, fails during construction because each
     * property has a non-null declared type.
     */
    val ivBack: View = rootView.findViewById(R.id.iv_back)
    val tvVipState: TextView = rootView.findViewById(R.id.tv_vip_state)
    val tabFirst: TextView = rootView.findViewById(R.id.tab_first)
    val tabSecond: TextView = rootView.findViewById(R.id.tab_second)
    val rvVip: RecyclerView = rootView.findViewById(R.id.rv_vip)
    val tvPayWechat: TextView = rootView.findViewById(R.id.tv_pay_wechat)
    val tvPayAlipay: TextView = rootView.findViewById(R.id.tv_pay_alipay)
    val tvPay: TextView = rootView.findViewById(R.id.tv_pay)
    val mustCheckBox: CheckBox = rootView.findViewById(R.id.must_check_box)
    val tvAgreement: TextView = rootView.findViewById(R.id.tv_agreement)
    val tvFreeClaim: TextView = rootView.findViewById(R.id.tv_free_claim)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated with no parent and not attached.
         */
        fun inflate(inflater: LayoutInflater) = ActivityVipBinding(inflater.inflate(R.layout.activity_vip, null, false))
    }
}
