/*
 * Requests one express feed ad from the TT SDK and suspends until TtFeedAdListener resumes the
 * continuation with a result. Each request is tagged with a random request id for logging.
 */
package ad.feed

import android.app.Activity
import app.ui.common.AdLog
import app.ui.common.DisplayUtils
import ad.manager.AdResult
import ad.manager.FeedAdLoadable
import ad.manager.AdHost
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

class TtFeedAdLoader(private val adWidth: Int) : FeedAdLoadable {

    /**
     * suspendCoroutine allows only one resume, and the caller stays suspended until the listener
     * resumes cont.
     */
    override suspend fun loadAd(activity: Activity): AdResult = suspendCoroutine { cont ->
        val requestId = UUID.randomUUID().toString()
        AdLog.debug("CJAdSdk.AdLoad.Feed", "FeedAd start to load , requestId $requestId")
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        adNative.loadFeedAd(
            AdSlot.Builder()
                .setCodeId(AdHost.adConfig().codeIds.feedCodeId) //广告位id
                .setExpressViewAcceptedSize((adWidth / DisplayUtils.density + 0.5f).toInt().toFloat(), 0f)
                .setImageAcceptedSize(adWidth, 0)
                .setAdCount(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(1f)
                        .setBidNotify(true)
                        .build()
                )
                .build(),
            TtFeedAdListener(requestId, cont)
        )
    }
}
