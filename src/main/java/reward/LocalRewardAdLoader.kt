/*
 * Asks the ad server for a local reward video through a guarded task for the "video" kind. A
 * success wraps the returned bean in a LocalRewardAdWrapper, and a failure becomes code -5 with
 * the error's message.
 */
package reward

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

/** Loads a random local reward video from the ad server; a failure answers ErrorResult -5. */
class LocalRewardAdLoader : FeedAdLoadable {

    override suspend fun loadAd(activity: Activity): AdResult {
        AdLog.debug("CJAdSdk.AdLoad.Reward", "start to load local reward ad.")
        // The bean is cast outside the guarded call, so a bean of another type throws here instead
        // of becoming an ErrorResult.
        return when (val result = SafeAdCall.safeCall(LocalInsertTask(AdSessionHolder.getSession(), "video"))) {
            is LoadSuccess -> AdSuccess(LocalRewardAdWrapper(result.bean as InsertBean))
            is LoadFailure -> ErrorResult(-5, result.error.message)
        }
    }
}
