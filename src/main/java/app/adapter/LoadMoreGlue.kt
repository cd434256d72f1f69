package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.identifier.MarketHelper
import com.chad.library.adapter.base.BaseQuickAdapter

// The smallest declarations the load-more glue of app/adapter calls (BRVAH's load-more module, merged in by the
// release build under one-letter names; no job uses it): BaseQuickAdapter's members under those names, and the
// module's default config.

/** The adapter's rows. */
internal val BaseQuickAdapter<*, *>.d: List<*>
    get() = data

/** Whether the adapter shows its empty view. */
internal fun BaseQuickAdapter<*, *>.f(): Boolean = hasEmptyView()

/** The list the adapter is attached to, if any. */
internal val BaseQuickAdapter<*, *>.k: RecyclerView?
    get() = recyclerViewOrNull

/** Defaults of [AdapterState]. */
object AdapterDefaults {
    val config: MarketHelper
        get() = MarketHelper.instance
}
