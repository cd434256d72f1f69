package app.ui.listener

import android.view.View
import androidx.compose.ui.focus.a_2
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.hidden.ui.adapter.PrivacyAdapter
import java.io.File

/**
 * Types 0 and 1 handle adapter view holders. Any other type expects a PrivacyAdapter target and a
 * File extra.
 */
class ActionLongClickListener(
    val type: Int,
    val target: Any?,
    val extra: Any?
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (type) {
            0 -> {
                val viewHolder = target as BaseViewHolder
                val adapter = extra as BaseBinderAdapter
                if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.getItemBinder(viewHolder.itemViewType)
                    // Binder long clicks always end in a NullPointerException.
                    throw NullPointerException()
                }
                // Returns false so the long click stays unconsumed when the holder has no
                // position.
                return false
            }
            1 -> {
                val viewHolder = target as BaseViewHolder
                val adapter = extra as BaseProviderMultiAdapter<*>
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return false
                a_2.z(adapter.mItemProviders.get(viewHolder.itemViewType))
                adapter.data[position]
                // Provider long clicks always end in a NullPointerException.
                throw NullPointerException()
            }
            else -> {
                (target as PrivacyAdapter).also {
                    val file = extra as File
                    // In select mode the long click does nothing but is still consumed. Outside
                    // it, longClickListener must be set or !! throws. indexOf gives -1 for a file
                    // missing from files.
                    if (!it.selectMode) {
                        it.longClickListener!!.invoke(file, it.files.indexOf<File>(file))
                    }
                }
                return true
            }
        }
    }
}
