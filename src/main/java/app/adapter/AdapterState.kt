/*
 * Holds the load state of a quick adapter, starting at 1, with autoLoad on and the shared default
 * config.
 */
package app.adapter

import app.identifier.MarketHelper
import com.chad.library.adapter.base.BaseQuickAdapter

class AdapterState(
    val adapter: BaseQuickAdapter<*, *>,
) {
    val autoLoad: Boolean
    val config: MarketHelper

    var state = 1

    init {
        this.autoLoad = true
        this.config = AdapterDefaults.config
    }
}
