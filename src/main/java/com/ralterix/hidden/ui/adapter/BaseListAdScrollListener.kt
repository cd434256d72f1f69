/*
 * Watches a RecyclerView's scroll state and acts when scrolling stops or a drag starts; when
 * scrolling stops under a grid layout, it reads the first and last visible positions.
 */
package com.ralterix.hidden.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BaseListAdScrollListener: RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Settling after a fling matches no branch and does nothing.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // RecyclerView ScrollIdle
                val layoutManager = recyclerView.layoutManager
                // The visible-position lookups belong to LinearLayoutManager, which
                // GridLayoutManager extends, so the generic layout manager must be checked first.
                if (layoutManager is GridLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    throw NullPointerException()
                }
                throw NullPointerException()
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // RecyclerView ScrollTouchScroll
                throw NullPointerException()
            }
        }
    }
}
