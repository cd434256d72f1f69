package ad.manager

import android.content.Context

/**
 * What the ad code reads from its host: the app context, the config given at init, the image
 * loader, and whether the user is VIP (set by the app, read through [CjAdSdk.isVip]).
 */
object AdHost {

    @Volatile
    var vipEnabled: Boolean = false

    private lateinit var context: Context
    private lateinit var config: AdSdkConfig
    private val imageLoader = AdImageLoader()

    internal fun setUp(context: Context, config: AdSdkConfig) {
        this.context = context
        this.config = config
    }

    fun getContext(): Context = context

    fun adConfig(): AdSdkConfig = config

    fun imageLoader(): AdImageLoader = imageLoader
}
