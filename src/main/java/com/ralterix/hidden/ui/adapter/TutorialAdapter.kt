/*
 * Binds tutorial articles into rows that have a title, body text and up to two images loaded with
 * Glide from the article's url list. Rows with no urls hide the image area, and any urls after the
 * second one are ignored.
 */
package com.ralterix.hidden.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.repository.network.api.model.ArticleBean
import com.xnxzmkj.xhide.R

class TutorialAdapter :
    BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_tutorial, null) {
    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        val tvTitle = holder.getViewOrNull<TextView>(R.id.tv_title)
        val tvContent = holder.getViewOrNull<TextView>(R.id.tv_content)
        val images = holder.getViewOrNull<View>(R.id.images)
        val ivImage1 = holder.getViewOrNull<ImageView>(R.id.iv_image_1)
        val ivImage2 = holder.getViewOrNull<ImageView>(R.id.iv_image_2)
        // A null or blank title removes the title view from the layout, and it is shown again on
        // rebind because views are reused.
        if (item.title.isNullOrEmpty()) {
            tvTitle?.visibility = View.GONE
        } else {
            tvTitle?.text = item.title
            tvTitle?.visibility = View.VISIBLE
        }
        tvContent?.text = item.content
        if (item.urls.isNullOrEmpty()) {
            // INVISIBLE keeps the image area's space in the layout, unlike the GONE used for the
            // title.
            images?.visibility = View.INVISIBLE
        } else {
            images?.visibility = View.VISIBLE
            ivImage1?.let {
                // The first image is decoded at its source size instead of the view size.
                val urlOriginal = Glide.with(it).load(item.urls!![0]).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                urlOriginal.into(it)
            }
            if (ivImage2 != null) {
                // The second image view is shown only when at least two urls exist; with exactly
                // one url it stays invisible but keeps its space.
                if (item.urls!!.size > 1) {
                    Glide.with(ivImage2).load(item.urls!![1]).into(ivImage2)
                    ivImage2.visibility = View.VISIBLE
                } else {
                    ivImage2.visibility = View.INVISIBLE
                }
            }
        }
    }
}
