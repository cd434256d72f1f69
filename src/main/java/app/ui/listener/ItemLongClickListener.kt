/*
 * Forwards a long press on a row to the adapter's item-long-click listener, with the row's current
 * position.
 */
package app.ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemLongClickListener(
    val holder: BaseViewHolder,
    val adapter: BaseQuickAdapter<*, *>
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val position = holder.bindingAdapterPosition
        // Returns false, leaving the event unconsumed, when the holder has no position or no
        // listener is set. Returns true once the listener has run.
        if (position == RecyclerView.NO_POSITION) return false
        val onItemLongClickListener = adapter.getOnItemLongClickListener() ?: return false
        onItemLongClickListener.onItemLongClick(adapter, view, position)
        return true
    }
}
