/*
 * Binds each MainFunctionBean to a main-screen function cell, setting its icon resource, title and
 * description.
 */
package com.ralterix.hidden.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xnxzmkj.xhide.R
import callbacks.MainFunctionBean

class HhideMainFunctionAdapter : BaseQuickAdapter<MainFunctionBean, BaseViewHolder>(R.layout.item_hhide_main_function) {
    override fun convert(holder: BaseViewHolder, item: MainFunctionBean) {
        // getViewOrNull returns null for a view the layout lacks, so that field is simply left
        // unset.
        val icon = holder.getViewOrNull<ImageView>(R.id.must_icon_iv)
        val title = holder.getViewOrNull<TextView>(R.id.must_title_tv)
        val desc = holder.getViewOrNull<TextView>(R.id.must_desc_tv)

        icon?.setImageResource(item.iconResId)
        title?.text = item.title
        desc?.text = item.desc
    }
}
