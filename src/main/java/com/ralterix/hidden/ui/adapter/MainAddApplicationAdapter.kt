/*
 * Lists added app records on the main screen, showing each record's icon and name.
 */
package com.ralterix.hidden.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xnxzmkj.xhide.R
import entity.AddAppRecord

class MainAddApplicationAdapter :
    BaseQuickAdapter<AddAppRecord, BaseViewHolder>(R.layout.item_main_add_application) {
    override fun convert(holder: BaseViewHolder, item: AddAppRecord) {
        val ivIcon = holder.getViewOrNull<ImageView>(R.id.must_icon_iv)
        val tvTitle = holder.getViewOrNull<TextView>(R.id.must_title_tv)

        // 设置图标
        ivIcon?.setImageDrawable(
            (item.icon ?: recyclerView.context.getDrawable(R.drawable.ic_uninstalled_logo))
        )

        // 设置标题
        tvTitle?.text = item.name
    }
}
