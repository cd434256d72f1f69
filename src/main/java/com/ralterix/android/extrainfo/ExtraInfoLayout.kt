package com.ralterix.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ralterix.hidden.databinding.ItemExtraInfoBinding

/** A vertical list of info rows (the About page); each row is an [ExtraInfo]. */
class ExtraInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** Shows [items] as rows (item_extra_info); a tap on a row hands its item to [onClick]. */
    fun setItems(items: List<ExtraInfo>, onClick: (ExtraInfo) -> Unit) {
        removeAllViews()
        for (item in items) {
            val row = ItemExtraInfoBinding.inflate(LayoutInflater.from(context), this, false)
            row.tvTitle.text = item.title
            // A row with a link and no value shows an arrow.
            row.tvContent.text = item.content ?: if (item.link != null) ">" else ""
            row.root.setOnClickListener { onClick(item) }
            addView(row.root)
        }
    }

    /** One row: a title, an optional value; a row with a [link] opens it when tapped. */
    class ExtraInfo(val title: String, val content: String? = null, val link: String? = null)
}
