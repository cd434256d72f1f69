package ad.manager

import ad.feed.LocalFeedAdWrapper
import app.ad.AdReporter
import app.ad.AdStatus
import app.ad.AdType
import app.ui.common.AdLog
import navigation.JumpUtils

/**
 * Render callback of a feed ad in a container. [kind] names the path in the log: 0 a loaded ad
 * shown again (showFeedAd), 1 an SDK ad, 2 a local ad. On screen the ad is kept by [releaser] and
 * [onAdShown] gets it (index 0 of 1); an error or a close drops it and calls [onAdFinished].
 */
class AdShowCallback(
    private val onAdShown: (FeedAd, Int, Int) -> Unit,
    private val releaser: AdAutoReleaser,
    private val onAdFinished: () -> Unit,
    private val kind: Int
) : AdRenderCallback {

    private val path: String
        get() = when (kind) {
            0 -> "show"
            1 -> "sdk"
            else -> "local"
        }

    override fun onRenderSuccess(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Feed", "$path feed ad render success.")
        releaser.addAd(ad)
        AdReporter.reportAdStatus(ad.requestId, AdStatus.AdLoaded, adType = AdType.TYPE_FEED)
        onAdShown(ad, 0, 1)
    }

    override fun onRenderError(code: Int, msg: String) {
        AdLog.log("CJAdSdk.AdLoad.Feed", "$path feed ad render failed, code $code, message $msg")
        onAdFinished()
    }

    /** A local ad opens its jump target; SDK ads open theirs themselves. */
    override fun onAdClicked(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Feed", "$path feed ad clicked.")
        if (ad is LocalFeedAdWrapper) {
            val bean = ad.feedBean
            if (!bean.jumpUrl.isNullOrEmpty()) {
                JumpUtils.openTarget(releaser.host, bean.jumpType ?: "", bean.jumpUrl)
            }
        }
    }

    override fun onAdClosed(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdLoad.Feed", "$path feed ad closed.")
        releaser.removeAd(ad)
        ad.destroy()
        onAdFinished()
    }
}
