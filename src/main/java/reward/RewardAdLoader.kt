/*
 * Turns the SDK's callback-based reward video load into a single suspending call that resumes with
 * the first outcome the listener reports. Each call makes a fresh request id and asks the SDK with
 * the configured reward code id, unmuted at full volume. A load error resumes with the SDK's code
 * and message, and the cached callback that carries an ad resumes with a wrapper holding that ad
 * and the request id.
 */
package reward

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
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Loads one SDK reward video ad; it counts as loaded once its video is cached. */
class RewardAdLoader : FeedAdLoadable {

    override suspend fun loadAd(activity: Activity): AdResult = suspendCoroutine { cont ->
        val requestId = UUID.randomUUID().toString()
        val resumed = AtomicBoolean(false)
        // The flag lets only the first outcome resume, because resuming a continuation twice
        // throws IllegalStateException. Any later report is dropped.
        val finish = { result: AdResult -> if (resumed.compareAndSet(false, true)) cont.resume(result) }
        AdLog.debug("CJAdSdk.AdLoad.Reward", "RewardAd start to load , requestId $requestId")
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
            AdSlot.Builder()
                .setCodeId(AdHost.adConfig().codeIds.rewardCodeId)
                .setMediationAdSlot(
                    MediationAdSlot.Builder().setMuted(false).setVolume(1f).setBidNotify(true).build()
                )
                .build(),
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    AdLog.debug("CJAdSdk.AdLoad.Reward", "RewardAd load failed, code $code, message $message")
                    finish(ErrorResult(code, message))
                }

                // Loading alone does not resume; the call keeps waiting for the video to be
                // cached.
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {}

                override fun onRewardVideoCached() {}

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    // A null ad here still ends the wait, with -1 and "no ad".
                    finish(if (ad != null) AdSuccess(RewardAdWrapper(ad, requestId)) else ErrorResult(-1, "no ad"))
                }
            }
        )
    }
}
