package app.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds one value that changes over time; [flow] lets a caller follow it. */
class StateHolder<T>(initial: T) {
    private val state = MutableStateFlow(initial)

    val flow: StateFlow<T> get() = state

    val value: T get() = state.value

    fun update(value: T) {
        state.value = value
    }
}

/** Makes [StateHolder]s. */
object StateHolders {
    fun <T> create(initial: T): StateHolder<T> = StateHolder(initial)
}
