package androidx.compose.ui.text.input

import app.adapter.AdapterState

/**
 * The load-more retry posted by app.adapter.ClickHandler (type 0) once its [state] went back to loading
 * (the release build parked it under this name): [kind] 6 redraws the load-more row.
 */
class b(private val state: AdapterState, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 6) state.adapter.notifyItemChanged(state.adapter.itemCount - 1)
    }
}
