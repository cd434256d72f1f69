/*
 * Turns the SDK's feed-load callbacks into a single resume of a suspended load: an error resumes
 * with ErrorResult carrying the SDK code, a null or empty list with code -1 and "no ad", otherwise
 * only the first ad, wrapped with the request id.
 */
package ad.feed

import ad.manager.AdResult
import ad.manager.AdSuccess
import ad.manager.ErrorResult
import app.ui.common.AdLog
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Ends one SDK feed load: the first ad as [AdSuccess], or [ErrorResult] with the SDK's code.
 * Resumes [cont] once only, whatever the SDK calls afterwards.
 */
class TtFeedAdListener(
    private val requestId: String,
    private val cont: Continuation<AdResult>
) : TTAdNative.FeedAdListener {

    /**
     * Resuming a continuation twice throws IllegalStateException; compareAndSet lets only the
     * first callback resume and turns every later or concurrent one into a no-op.
     */
    private val resumed = AtomicBoolean(false)

    override fun onError(code: Int, message: String?) {
        AdLog.debug("CJAdSdk.AdLoad.Feed", "FeedAd load failed, requestId $requestId, code $code, message $message")
        if (resumed.compareAndSet(false, true)) cont.resume(ErrorResult(code, message))
    }

    override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
        val ad = ads?.firstOrNull()
        if (!resumed.compareAndSet(false, true)) return
        if (ad == null) {
            AdLog.debug("CJAdSdk.AdLoad.Feed", "FeedAd load empty, requestId $requestId")
            cont.resume(ErrorResult(-1, "no ad"))
        } else {
            AdLog.debug("CJAdSdk.AdLoad.Feed", "FeedAd load success, requestId $requestId")
            cont.resume(AdSuccess(TtFeedAdWrapper(ad, requestId)))
        }
    }
}
