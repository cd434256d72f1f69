/*
 * Binds each article's title and content into a row whose body can be expanded or collapsed.
 * Whether a row is open depends only on whether its layout position is in expandedPositions; this
 * class only reads that list, so the code that changes it must also trigger a rebind.
 */
package com.ralterix.hidden.ui.adapter

import app.util.ViewAndDeviceHelpers
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.repository.network.api.model.ArticleBean
import com.xnxzmkj.xhide.R

class ProblemAdapter :
    BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_problem, null) {
    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        val tvTitle = holder.getViewOrNull<TextView>(R.id.tv_title)
        val ivArrow = holder.getViewOrNull<ImageView>(R.id.iv_arrow)
        val tvContent = holder.getViewOrNull<TextView>(R.id.tv_content)
        // 设置标题
        tvTitle?.text = item.title
        // 设置内容
        tvContent?.text = item.content
        // 根据position判断是否展开
        val expanded = expandedPositions.contains(holder.layoutPosition)

        if (expanded) {
            // 展开状态
            tvContent?.let { ViewAndDeviceHelpers.show(it) }
            // The arrow is turned 180 degrees when the row is open and reset to 0 when it is
            // closed, because reused views keep their old rotation.
            ivArrow?.rotation = 180f
        } else {
            // 折叠状态
            tvContent?.let { ViewAndDeviceHelpers.hide(it) }
            ivArrow?.rotation = 0f
        }
    }

    /**
     * Holds row positions, not articles, and duplicate entries have no extra effect.
     */
    val expandedPositions: ArrayList<Int> = ArrayList()
}
