package com.ralterix.hidden.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.repository.network.api.model.ArticleBean
import com.xnxzmkj.xhide.R

class TutorialAdapter :
    BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_tutorial, null) {
    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        val tv_title = holder.getViewOrNull<TextView>(R.id.tv_title)
        val tv_content = holder.getViewOrNull<TextView>(R.id.tv_content)
        val images = holder.getViewOrNull<View>(R.id.images)
        val iv_image_1 = holder.getViewOrNull<ImageView>(R.id.iv_image_1)
        val iv_image_2 = holder.getViewOrNull<ImageView>(R.id.iv_image_2)
        if (item.title.isNullOrEmpty()) {
            tv_title?.visibility = View.GONE
        } else {
            tv_title?.text = item.title
            tv_title?.visibility = View.VISIBLE
        }
        tv_content?.text = item.content
        if (item.urls.isNullOrEmpty()) {
            // INVISIBLE, not GONE, so the image area keeps its space even when there are no urls.
            images?.visibility = View.INVISIBLE
        } else {
            images?.visibility = View.VISIBLE
            iv_image_1?.let {
                // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the first image is decoded at
                // its source size instead of the view size.
                val urlOriginal = Glide.with(it).load(item.urls!![0]).override(Int.MIN_VALUE, Int.MIN_VALUE)
                urlOriginal.into(it)
            }
            if (iv_image_2 != null) {
                // A second image is shown only when urls has two or more entries, and entries
                // after the second are never shown.
                if (item.urls!!.size > 1) {
                    Glide.with(iv_image_2).load(item.urls!![1]).into(iv_image_2)
                    iv_image_2.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the second slot's space in the layout.
                    iv_image_2.visibility = View.INVISIBLE
                }
            }
        }
    }
}
