/*
 * Shows a grid of icon choices and marks the one equal to selectedIcon with a tag view.
 */
package com.ralterix.hidden.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xnxzmkj.xhide.R
import callbacks.IconItem

class IconAdapter : BaseQuickAdapter<IconItem, BaseViewHolder>(R.layout.item_icon) {

    /**
     * Setting this does not redraw any rows; the caller must notify the adapter afterwards for the
     * tag to move.
     */
    var selectedIcon: IconItem? = null

    override fun convert(holder: BaseViewHolder, item: IconItem) {
        val ivIcon = holder.getViewOrNull<ImageView>(R.id.must_icon_iv)
        
        // 处理 Tag 切换
        val ivTag = holder.getViewOrNull<View>(R.id.must_tag_any)

        ivIcon?.setImageResource(item.iconResId)

        // Compared with ==, so IconItem's equals decides the match; INVISIBLE keeps the tag's
        // space, so cells stay the same size.
        if (selectedIcon == item) {
            ivTag?.visibility = View.VISIBLE
        } else {
            ivTag?.visibility = View.INVISIBLE
        }
    }
}
