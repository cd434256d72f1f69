package app.ad.task

import ad.manager.AdSdkConfig
import ad.manager.AdHost
import app.ad.AdSession
import com.ralterix.android.ad.network.AdApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The ad server session: its API on the base URL given at CjAdSdk.init, through the HTTP client
 * given there (made again when init gives another).
 */
class AdSessionImpl : AdSession {
    private var built: Pair<AdSdkConfig, AdApi>? = null

    override val api: AdApi
        @Synchronized get() {
            val config = AdHost.adConfig()
            built?.takeIf { it.first === config }?.let { return it.second }
            return Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(config.client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AdApi::class.java)
                .also { built = config to it }
        }
}
