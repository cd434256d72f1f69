package ad.manager

import android.app.Activity
import app.ui.common.AdLog
import interstitial.InterstitialAdLoader

/**
 * A failure is only logged. On success the ad waits in adPool for the next non-black
 * loadInterstitialAd call.
 */
suspend fun preloadInterstitialJob(activity: Activity){
    val result = InterstitialAdLoader().load(activity)
    if (result is AdSuccess) {
        AdLoader.adPool.add(result.ad)
        AdLog.log("CJAdSdk.AdLoad", "preload InterstitialAd success.")
    } else {
        AdLog.log("CJAdSdk.AdLoad", "preload InterstitialAd failed.")
    }
}
