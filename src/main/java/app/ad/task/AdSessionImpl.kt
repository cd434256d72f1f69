package app.ad.task

import ad.manager.PrivacyMediaExporter
import app.ad.AdSession
import com.ralterix.android.ad.network.AdApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The ad server session: its API on the base URL given at CjAdSdk.init, made on first use. */
class AdSessionImpl : AdSession {
    override val api: AdApi by lazy {
        Retrofit.Builder()
            .baseUrl(PrivacyMediaExporter.adConfig().baseUrl)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AdApi::class.java)
    }
}
