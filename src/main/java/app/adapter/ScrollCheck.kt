/*
 * Runnable that checks whether the last item of an AdapterState's adapter is fully visible in a
 * RecyclerView. The constructor that is called fixes which layout manager it expects: adapterState
 * first means a LinearLayoutManager, and layoutManager first means a StaggeredGridLayoutManager. A
 * mismatched manager makes the cast in run throw.
 */
package app.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ScrollCheck : Runnable {
    private val manager: RecyclerView.LayoutManager
    private val type: Int
    private val adapterState: AdapterState

    constructor(
        adapterState: AdapterState,
        layoutManager: RecyclerView.LayoutManager,
    ) {
        this.type = 0
        this.adapterState = adapterState
        this.manager = layoutManager
    }

    constructor(
        layoutManager: RecyclerView.LayoutManager,
        adapterState: AdapterState,
    ) {
        this.type = 1
        this.manager = layoutManager
        this.adapterState = adapterState
    }

    override fun run() {
        when (this.type) {
            0 -> {
                val linearLayoutManager =
                    this.manager as LinearLayoutManager
                // Positions are zero-based, so with 20 items the end of the list is on screen when
                // the last completely visible position is 19. A result of -1, meaning nothing is
                // fully visible, matches only an empty adapter with itemCount 0.
                if (
                    linearLayoutManager.findLastCompletelyVisibleItemPosition() +
                    1 == adapterState.adapter.itemCount
                ) {
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                }
            }
            else -> {
                val staggeredGridLayoutManager =
                    this.manager as StaggeredGridLayoutManager
                val spanCount = staggeredGridLayoutManager.getSpanCount()
                // Each span writes its own last fully visible position into this array, for
                // example [7, 8] for two spans.
                val positions = IntArray(spanCount)
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(
                    positions,
                )
                if (spanCount != 0) {
                    // Largest last visible position; the result is not used further.
                    var max = -1
                    var index = 0
                    while (index < spanCount) {
                        if (positions[index] > max) {
                            max = positions[index]
                        }
                        index++
                    }
                }
                adapterState.adapter.itemCount
            }
        }
    }
}
