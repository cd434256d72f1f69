package ad.manager

import android.content.Context
import android.net.ConnectivityManager
import app.ui.common.AdLog
import app.ui.common.LogcatLogger
import app.ui.common.LoggerRegistry
import app.ui.common.NetworkMonitor
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.ralterix.android.ad.repository.localcache.AdConfigCache

/**
 * The app's ad SDK ("CJAdSdk"): set up once after the privacy consent, then asked by AdLoader
 * whether ads may load and from where.
 */
object CjAdSdk {

    @Volatile
    private var initialized = false

    /** VIP users get no ads. One flag with [PrivacyMediaExporter.vipEnabled], which the app sets. */
    val isVip: Boolean
        get() = PrivacyMediaExporter.vipEnabled

    fun isInitialized(): Boolean = initialized

    /** A device the ad server has not marked black gets SDK ads; a black one gets the app's own. */
    fun isNotBlack(): Boolean = !AdConfigCache.isBlack

    /**
     * Keeps [context] and [config] for the ad code, starts the ad log and the network watch, and
     * starts the ad network SDK; ads may load once the SDK reports success.
     */
    fun init(context: Context, config: AdSdkConfig) {
        if (initialized) return
        val appContext = context.applicationContext
        PrivacyMediaExporter.setUp(appContext, config)
        if (LoggerRegistry.loggers.isEmpty()) LoggerRegistry.plant(LogcatLogger())
        val connectivity = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivity?.registerDefaultNetworkCallback(NetworkMonitor)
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
