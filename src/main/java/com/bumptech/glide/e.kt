package com.bumptech.glide

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import java.io.File

/** The app's own view and device helpers (the release build parked them under this package). */
object e {

    /** Sets the click action of the view. */
    @JvmStatic
    fun p(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    /** Hides the view (GONE). */
    @JvmStatic
    fun i(view: View) {
        view.visibility = View.GONE
    }

    /** Shows the view (VISIBLE). */
    @JvmStatic
    fun r(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Proxy: an HTTP proxy host is set for this process. */
    @JvmStatic
    fun j(context: Context): Boolean = !System.getProperty("http.proxyHost").isNullOrEmpty()

    /** A SIM card is ready. */
    @JvmStatic
    fun k(context: Context): Boolean {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return manager?.simState == TelephonyManager.SIM_STATE_READY
    }

    /** The active network goes through a VPN. */
    @JvmStatic
    fun l(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /** USB debugging is on. */
    @JvmStatic
    fun m(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

    /** Rooted: an su binary is on one of the usual paths. */
    @JvmStatic
    fun n(): Boolean = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su")
        .any { File(it).exists() }
}
