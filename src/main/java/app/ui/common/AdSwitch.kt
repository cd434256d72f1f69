package app.ui.common

/** Whether list rows may show ads now: only while a network is up. */
object AdSwitch {
    fun isAdEnabled(): Boolean = NetworkMonitor.isNetworkAvailable
}
