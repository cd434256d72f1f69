/*
 * Wraps the ad SDK's callback-based full-screen video load in a suspending call that yields one
 * AdResult. loadAd builds a slot from the configured insert code id, with sound on at full volume
 * and bid notification set. It then waits in suspendCoroutine for the listener. An error callback
 * resumes with ErrorResult. The cached callback carrying an ad resumes with AdSuccess wrapping the
 * ad and a fresh request id, or with ErrorResult(-1, "no ad") when that ad is null.
 */
package interstitial

import ad.manager.AdResult
import ad.manager.AdSuccess
import ad.manager.ErrorResult
import ad.manager.FeedAdLoadable
import ad.manager.AdHost
import android.app.Activity
import app.ui.common.AdLog
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Loads one SDK interstitial; it counts as loaded once its video is cached. */
class InterstitialAdLoader : FeedAdLoadable {

    override suspend fun loadAd(activity: Activity): AdResult = suspendCoroutine { cont ->
        val requestId = UUID.randomUUID().toString()
        val resumed = AtomicBoolean(false)
        // suspendCoroutine throws IllegalStateException on a second resume, so compareAndSet lets
        // only the first of onError or the cached callback through and drops any later one.
        val finish = { result: AdResult -> if (resumed.compareAndSet(false, true)) cont.resume(result) }
        AdLog.debug("CJAdSdk.AdLoad.Insert", "InterstitialAd start to load , requestId $requestId")
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
            AdSlot.Builder()
                .setCodeId(AdHost.adConfig().codeIds.insertCodeId)
                .setMediationAdSlot(
                    MediationAdSlot.Builder().setMuted(false).setVolume(1f).setBidNotify(true).build()
                )
                .build(),
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    AdLog.debug("CJAdSdk.AdLoad.Insert", "InterstitialAd load failed, code $code, message $message")
                    finish(ErrorResult(code, message))
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {}

                override fun onFullScreenVideoCached() {}

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    finish(if (ad != null) AdSuccess(InterstitialAdWrapper(ad, requestId)) else ErrorResult(-1, "no ad"))
                }
            }
        )
    }
}
