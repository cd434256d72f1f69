package interstitial

import ad.manager.FeedAd
import android.view.View
import com.ralterix.android.ad.repository.model.InsertBean

/** A local interstitial: the server's bean, nothing held in an SDK. */
class LocalInterstitialAdWrapper(val insertBean: InsertBean) : FeedAd {
    override fun getRequestId(): String = ""
    override fun destroy() {}
    override fun getAdView(): View? = null
}
