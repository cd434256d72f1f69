package ad.manager

import android.content.Context
import android.net.ConnectivityManager
import app.ad.fetchAdConfig
import app.ad.AdReporter
import app.ad.updateBlacklist
import app.ui.common.AdLog
import app.ui.common.LogcatLogger
import app.ui.common.LoggerRegistry
import app.ui.common.NetworkMonitor
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import kotlinx.coroutines.launch

/**
 * The app's ad SDK ("CJAdSdk"): set up once after the privacy consent, then asked by AdLoader
 * whether ads may load and from where.
 */
object CjAdSdk {

    @Volatile
    private var initialized = false

    private var watchedConnectivity: ConnectivityManager? = null

    /** VIP users get no ads. One flag with [AdHost.vipEnabled], which the app sets. */
    val isVip: Boolean
        get() = AdHost.vipEnabled

    fun isInitialized(): Boolean = initialized

    /** A device the ad server has not marked black gets SDK ads; a black one gets the app's own. */
    fun isNotBlack(): Boolean = !AdConfigCache.isBlack

    /**
     * Keeps [context] and [config] for the ad code, starts the ad log and the network watch, fetches
     * the ad server's config and black status and sends the reports due, and starts the ad network
     * SDK (once); ads may load once the SDK reports success.
     */
    fun init(context: Context, config: AdSdkConfig) {
        val appContext = context.applicationContext
        AdHost.setUp(appContext, config)
        if (LoggerRegistry.loggers.isEmpty()) LoggerRegistry.plant(LogcatLogger())
        val connectivity = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivity != null && connectivity !== watchedConnectivity) {
            connectivity.registerDefaultNetworkCallback(NetworkMonitor)
            watchedConnectivity = connectivity
        }
        // Each start: the ad config, then the server's black status, then the reports due.
        AdReporter.getScope().launch {
            fetchAdConfig()
            updateBlacklist()
            AdReporter.reportDeviceInfo()
            AdReporter.reportActivation()
        }
        if (initialized) return
        TTAdSdk.init(appContext, TTAdConfig.Builder().appId(config.appId).useMediation(true).build())
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                initialized = true
                AdLog.info("CJAdSdk.Init", "sdk init success.")
            }

            override fun fail(code: Int, msg: String) {
                AdLog.error("CJAdSdk.Init", "sdk init failed, code $code, message $msg")
            }
        })
    }
}
