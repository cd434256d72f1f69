/*
 * Wraps a local FeedBean as a FeedAd with an empty request id, no view and nothing to destroy.
 */
package ad.feed

import android.view.View
import com.ralterix.android.ad.repository.model.FeedBean
import ad.manager.FeedAd

class LocalFeedAdWrapper(val feedBean: FeedBean) : FeedAd {
    override fun getRequestId(): String = ""
    override fun destroy() {}
    override fun getAdView(): View? = null
}
