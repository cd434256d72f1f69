package app.ui.listener

import android.content.Context
import android.view.View
import androidx.compose.ui.focus.a_2
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.snackbar.Snackbar
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.extrainfo.ExtraInfoLayout
import com.youth.banner.adapter.BannerAdapter
import ad.manager.AdRenderCallback
import ad.feed.LocalFeedAdWrapper
import navigation.JumpUtils

/**
 * type picks the branch, and target and extra must have the types that branch casts to, or the
 * click throws ClassCastException. Every type outside 0–6 is handled as a banner click.
 */
class ActionClickListener(
    val type: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val viewHolder = target as BaseViewHolder
                val adapter = extra as BaseBinderAdapter
                if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.getItemBinder(viewHolder.itemViewType)
                    // Binder clicks always end in a NullPointerException.
                    throw NullPointerException()
                }
            }
            1 -> {
                val viewHolder = target as BaseViewHolder
                val adapter = extra as BaseProviderMultiAdapter<*>
                val position = viewHolder.bindingAdapterPosition
                // A click on a holder with no adapter position is ignored.
                if (position == RecyclerView.NO_POSITION) return
                a_2.z(adapter.mItemProviders.get(viewHolder.itemViewType))
                adapter.data[position]
                // Provider clicks always end in a NullPointerException.
                throw NullPointerException()
            }
            2 -> {
                (target as Snackbar).also {
                    val listener: View.OnClickListener = extra as View.OnClickListener
                    Snackbar.a(it, listener, v)
                }
            }
            3 -> {
                (target as AdRenderCallback).onAdClicked(
                    extra as LocalFeedAdWrapper
                )
            }
            4 -> {
                (target as FeedBean).also { bean ->
                    val context = extra as Context
                    // A target opens only when jumpUrl is non-empty. A null jumpType is passed as
                    // an empty string.
                    bean.jumpUrl?.takeIf { it.isNotEmpty() }?.let {
                        JumpUtils.openTarget(
                            context, bean.jumpType ?: "", bean.jumpUrl ?: ""
                        )
                    }
                }
            }
            5 -> {
                (target as InsertBean).also { bean ->
                    val context = extra as Context
                    // Same rule as the FeedBean branch: an empty or null jumpUrl does nothing.
                    bean.jumpUrl?.takeIf { it.isNotEmpty() }?.let {
                        JumpUtils.openTarget(
                            context, bean.jumpType ?: "", bean.jumpUrl ?: ""
                        )
                    }
                }
            }
            6 -> {
                (target as (ExtraInfoLayout.ExtraInfo) -> Unit).also {
                    // target is called with extra as its only argument.
                    it(extra as ExtraInfoLayout.ExtraInfo)

                }
            }
            else -> {
                (target as BannerAdapter<*, *>).also {
                    BannerAdapter.a(it, extra as RecyclerView.ViewHolder, v)
                }
            }
        }
    }
}
