package app.adapter

import app.identifier.MarketHelper

/** Defaults of [AdapterState]: the load-more module's default config. */
object AdapterDefaults {
    val config: MarketHelper
        get() = MarketHelper.instance
}
