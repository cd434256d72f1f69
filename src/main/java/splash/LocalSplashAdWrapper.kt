package splash

import ad.manager.FeedAd
import android.view.View
import com.ralterix.android.ad.repository.model.InsertBean

/** A local splash ad: the server's bean, nothing held in an SDK. */
class LocalSplashAdWrapper(val insertBean: InsertBean) : FeedAd {
    override fun getRequestId(): String = ""
    override fun destroy() {}
    override fun getAdView(): View? = null
}
