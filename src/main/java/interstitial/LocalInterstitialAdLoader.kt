/*
 * Asks the ad server for a local interstitial through a guarded task for the "insert" kind, and
 * turns the answer into an AdResult. A success wraps the returned bean, and a failure becomes code
 * -5 with the error's message.
 */
package interstitial

import ad.manager.AdResult
import ad.manager.AdSuccess
import ad.manager.ErrorResult
import ad.manager.FeedAdLoadable
import android.app.Activity
import app.ad.AdSessionHolder
import app.ad.result.SafeAdCall
import app.ad.result.LoadFailure
import app.ad.result.LoadSuccess
import app.ad.task.LocalInsertTask
import app.ui.common.AdLog
import com.ralterix.android.ad.repository.model.InsertBean

/** Loads a random local interstitial from the ad server; a failure answers ErrorResult -5. */
class LocalInterstitialAdLoader : FeedAdLoadable {

    override suspend fun loadAd(activity: Activity): AdResult {
        AdLog.debug("CJAdSdk.AdLoad.Insert", "start to load local interstitial.")
        // The bean is cast outside the guarded call, so a bean of another type throws here instead
        // of coming back as an ErrorResult.
        return when (val result = SafeAdCall.safeCall(LocalInsertTask(AdSessionHolder.getSession(), "insert"))) {
            is LoadSuccess -> AdSuccess(LocalInterstitialAdWrapper(result.bean as InsertBean))
            is LoadFailure -> ErrorResult(-5, result.error.message)
        }
    }
}
