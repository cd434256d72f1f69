package reward

import ad.manager.FeedAd
import android.view.View
import com.ralterix.android.ad.repository.model.InsertBean

/** A local reward ad: the server's bean (its video), nothing held in an SDK. */
class LocalRewardAdWrapper(val insertBean: InsertBean) : FeedAd {
    override fun getRequestId(): String = ""
    override fun destroy() {}
    override fun getAdView(): View? = null
}
