/*
 * Lets DiffUtil compare mixed-type lists of a BaseBinderAdapter. It finds, through reflection, the
 * ItemCallback the adapter registered for the item's class and delegates to it. When the classes
 * differ or no callback is registered, it falls back to defaults.
 */
package app.ui.listener

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseBinderAdapter

/** Delegates item comparison to the callback the adapter registered for the item's class. */
class DelegatingDiffCallback(val adapter: BaseBinderAdapter) :
    DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem.javaClass == newItem.javaClass) {
            val diffUtil = adapter.classDiffMap[oldItem.javaClass]
            // Items of different classes, or of a class with no callback, count as having the same
            // contents. Only areItemsTheSame then decides whether they match.
            return diffUtil?.areContentsTheSame(oldItem, newItem) ?: true
        }
        return true
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem.javaClass == newItem.javaClass) {
            val diffUtil = adapter.classDiffMap[oldItem.javaClass]
            // When there is no callback or the classes differ, equals decides identity. For
            // example, two equal strings match, but a new object with the same fields matches only
            // if its class overrides equals.
            return diffUtil?.areItemsTheSame(oldItem, newItem) ?: (oldItem == newItem)
        }
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        if (oldItem.javaClass == newItem.javaClass) {
            val diffUtil = adapter.classDiffMap[oldItem.javaClass]
            // A null payload makes the adapter rebind the whole item.
            return diffUtil?.getChangePayload(oldItem, newItem)
        }
        return null
    }
}

/** BaseBinderAdapter keeps its per-class diff callbacks private; read through reflection. */
@Suppress("UNCHECKED_CAST")
private val BaseBinderAdapter.classDiffMap: HashMap<Class<*>, DiffUtil.ItemCallback<Any>?>
    get() = BaseBinderAdapter::class.java.getDeclaredField("classDiffMap").apply { isAccessible = true }.get(this) as HashMap<Class<*>, DiffUtil.ItemCallback<Any>?>
