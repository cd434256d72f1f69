package app.adapter

/**
 * The load-more retry posted by app.adapter.ClickHandler (type 0) once its [state] went back to loading:
 * [kind] 6 redraws the load-more row.
 */
class LoadMoreRowRedraw(private val state: AdapterState, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 6) state.adapter.notifyItemChanged(state.adapter.itemCount - 1)
    }
}
