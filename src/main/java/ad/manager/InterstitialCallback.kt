/*
 * Reports the local interstitial to the ad server as loaded once shown, then hands control back
 * through onAdShow; render errors and closes both end in onAdFinished, and clicks only log.
 */
package ad.manager

import app.ad.AdReporter
import app.ad.AdStatus
import app.ad.AdType
import app.ui.common.AdLog

/** Render callback of a local interstitial: shown → [onAdShow]; error or close → [onAdFinished]. */
class InterstitialCallback(
    private val onAdShow: () -> Unit,
    private val onAdFinished: () -> Unit
) : AdRenderCallback {

    /**
     * Unlike SplashCallback, nothing here moves to the UI thread; each callback runs on whichever
     * thread the renderer calls it.
     */
    override fun onRenderSuccess(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Insert", "local interstitial ad show.")
        AdReporter.reportAdStatus(ad.requestId, AdStatus.AdLoaded, adType = AdType.TYPE_INSERT)
        onAdShow()
    }

    override fun onRenderError(code: Int, msg: String) {
        AdLog.log("CJAdSdk.AdLoad.Insert", "local interstitial ad render failed, code $code, message $msg")
        onAdFinished()
    }

    override fun onAdClicked(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Insert", "local interstitial ad clicked.")
    }

    override fun onAdClosed(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Insert", "local interstitial ad closed.")
        onAdFinished()
    }
}
