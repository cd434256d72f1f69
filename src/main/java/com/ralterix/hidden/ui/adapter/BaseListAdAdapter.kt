/*
 * Serves as a base for RecyclerView adapters that mix ad header rows, content rows and empty rows,
 * with subclasses naming the header and content layouts through the two abstract methods.
 * onCreateViewHolder maps view type 0 to an AdHolder on the header layout and any other type to an
 * EmptyHolder on item_empty.
 */
package com.ralterix.hidden.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.xnxzmkj.xhide.R
import callbacks.AdHolder
import callbacks.ContentHolder
import callbacks.EmptyHolder

/**
 * 基础广告列表适配器
 */
@Suppress("unused")
abstract class BaseListAdAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Layout for content rows, inflated into a ContentHolder.
     */
    abstract fun getItemLayoutRes(): Int
    
    /**
     * Layout for the ad header row, inflated into an AdHolder for view type 0.
     */
    abstract fun getHeaderLayoutRes(): Int

    // RecyclerView Adapter Implementation

    override fun getItemViewType(position: Int): Int {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(getHeaderLayoutRes(), parent, false)
                AdHolder(view)
            }

            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(getItemLayoutRes(), parent, false)
                ContentHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty, parent, false)
                EmptyHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AdHolder -> {
                throw NullPointerException()
            }
            is ContentHolder -> {
                throw NullPointerException()
            }
            is EmptyHolder -> {
                // Binding an empty row clears its container, so a recycled holder shows nothing
                // left over from earlier use.
                holder.itemView.findViewById<LinearLayout?>(R.id.container)?.removeAllViews()
            }
        }
    }

    override fun getItemCount(): Int = throw NullPointerException()
}
