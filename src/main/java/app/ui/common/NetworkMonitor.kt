/*
 * Singleton network callback that keeps an observable availability flag, starting false, set true
 * by onAvailable and false by onLost, each change also logged; isNetworkAvailable reads its
 * current value.
 */
package app.ui.common

import android.net.ConnectivityManager
import android.net.Network
import app.state.StateHolder
import app.state.StateHolders

object NetworkMonitor : ConnectivityManager.NetworkCallback() {

    val networkAvailable: StateHolder<Boolean> = StateHolders.create(false)

    val isNetworkAvailable: Boolean
        get() = networkAvailable.value

    override fun onAvailable(network: Network) {
        networkAvailable.update(true)
        AdLog.log("ExampleKit.AdHttp", "network onAvailable")
    }

    override fun onLost(network: Network) {
        networkAvailable.update(false)
        AdLog.log("ExampleKit.AdHttp", "network onLost")
    }
}
