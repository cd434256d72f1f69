package ad.manager

import android.app.Activity
import app.ad.AdReporter
import app.ad.AdStatus
import app.ad.AdType
import app.ui.common.AdLog

/**
 * Render callback of a full-screen ad: [kind] 0 an SDK interstitial, 1 a local splash, 2 an SDK
 * splash. The SDK may call back off the main thread, so [onAdShow] and [onAdFinished] run on
 * [activity]'s UI thread. Shown → [onAdShow]; error or close → [onAdFinished].
 */
class SplashCallback(
    private val kind: Int,
    private val activity: Activity,
    private val onAdShow: () -> Unit,
    private val onAdFinished: () -> Unit
) : AdRenderCallback {

    private val name: String
        get() = when (kind) {
            0 -> "interstitial ad"
            1 -> "local splash ad"
            else -> "splash ad"
        }

    override fun onRenderSuccess(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad", "$name show.")
        AdReporter.reportAdStatus(ad.requestId, AdStatus.AdLoaded, adType = if (kind == 0) AdType.TYPE_INSERT else AdType.TYPE_SPLASH)
        activity.runOnUiThread { onAdShow() }
    }

    override fun onRenderError(code: Int, msg: String) {
        AdLog.log("CJAdSdk.AdLoad", "$name render failed, code $code, message $msg")
        activity.runOnUiThread { onAdFinished() }
    }

    override fun onAdClicked(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad", "$name clicked.")
    }

    override fun onAdClosed(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad", "$name closed.")
        activity.runOnUiThread { onAdFinished() }
    }
}
