/*
 * Wraps the SDK's splash load in a single suspending call that resumes with the first outcome. It
 * succeeds only once the splash has rendered, and fails on a load or render error, using the SDK's
 * code or -1 when the error is null. Each request gets a fresh id, the configured splash code id,
 * the container's current size as the accepted image size and the shake-button setting. The SDK is
 * given SPLASH_TIMEOUT_MS to answer.
 */
package splash

import ad.manager.AdResult
import ad.manager.AdSuccess
import ad.manager.ErrorResult
import ad.manager.FeedAdLoadable
import ad.manager.AdHost
import android.app.Activity
import android.widget.FrameLayout
import app.ui.common.AdLog
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Loads one SDK splash ad sized to [container]; it counts as loaded once rendered. [showCtrlAd]
 * asks the SDK for the splash's shake control.
 */
class SplashAdLoader(private val container: FrameLayout, private val showCtrlAd: Boolean) : FeedAdLoadable {

    override suspend fun loadAd(activity: Activity): AdResult = suspendCoroutine { cont ->
        val requestId = UUID.randomUUID().toString()
        val resumed = AtomicBoolean(false)
        // Only the first outcome resumes, because a continuation resumed twice throws. A render
        // report that follows a load failure is dropped.
        val finish = { result: AdResult -> if (resumed.compareAndSet(false, true)) cont.resume(result) }
        AdLog.debug("CJAdSdk.AdLoad.Splash", "SplashAd start to load , requestId $requestId")
        // The size is read from the container at this moment; before layout its width and height
        // are 0, and the SDK is asked for a zero size.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(
            AdSlot.Builder()
                .setCodeId(AdHost.adConfig().codeIds.splashCodeId)
                .setImageAcceptedSize(container.width, container.height)
                .setMediationAdSlot(MediationAdSlot.Builder().setSplashShakeButton(showCtrlAd).build())
                .build(),
            object : TTAdNative.CSJSplashAdListener {
                // The ad has loaded but not yet rendered, so the call keeps waiting for the render
                // outcome.
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}

                override fun onSplashLoadFail(error: CSJAdError?) {
                    AdLog.debug("CJAdSdk.AdLoad.Splash", "SplashAd load failed, code ${error?.code}, message ${error?.msg}")
                    finish(ErrorResult(error?.code ?: -1, error?.msg))
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    // A null ad here still ends the wait, with -1 and "no ad".
                    finish(if (ad != null) AdSuccess(SplashAdWrapper(ad, requestId)) else ErrorResult(-1, "no ad"))
                }

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                    finish(ErrorResult(error?.code ?: -1, error?.msg))
                }
            },
            SPLASH_TIMEOUT_MS
        )
    }

    private companion object {
        /**
         * Passed as loadSplashAd's timeout argument.
         */
        const val SPLASH_TIMEOUT_MS = 3500
    }
}
