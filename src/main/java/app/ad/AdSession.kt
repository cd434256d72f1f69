package app.ad

import com.ralterix.android.ad.network.AdApi
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache

/** The ad code's connection to the ad server. */
interface AdSession {
    val api: AdApi

    /** The fields every ad server request carries: device id and business id. */
    fun baseFields(): HashMap<String, String> = hashMapOf(
        "oaid" to AdLocalCache.oaid,
        "businessId" to AdConfigCache.businessId,
    )
}
