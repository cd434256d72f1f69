/*
 * Loads a local feed ad as a suspending step. A cache gate first decides whether one may load now.
 * LocalFeedTask then runs through SafeAdCall with the current session, and its outcome becomes
 * either AdSuccess wrapping the FeedBean or an ErrorResult.
 */
package ad.feed

import android.app.Activity
import app.ad.AdSessionHolder
import app.ad.result.SafeAdCall
import app.ad.result.LoadFailure
import app.ad.result.LoadSuccess
import app.ad.task.LocalFeedTask
import app.ui.common.AdLog
import ad.manager.AdResult
import ad.manager.AdSuccess
import ad.manager.ErrorResult
import ad.manager.FeedAdLoadable
import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache
import com.ralterix.android.ad.repository.model.FeedBean

class LocalFeedLoader : FeedAdLoadable  {

    override suspend fun loadAd(activity: Activity): AdResult {
        val canLoad = AdLoopPlayCache.canLoadLocalFeed()
        if (!canLoad) {
            AdLog.debug("CJAdSdk.AdLoad.Feed", "local feed ad can not load this time. skip.")
            // Code 200 marks a skipped load, apart from the -5 used when the task itself fails.
            return ErrorResult(200, "local feed ad can not load this time. skip.")
        }

        AdLog.debug("CJAdSdk.AdLoad.Feed", "start to local random feed.")
        val session = AdSessionHolder.getSession()
        val result = SafeAdCall.safeCall(LocalFeedTask(session))
        return when (result) {
            is LoadSuccess -> {
                AdLog.debug("CJAdSdk.AdLoad.Feed", "local random feed load success.")
                // The bean is cast to FeedBean; any other type throws ClassCastException.
                AdSuccess(LocalFeedAdWrapper(result.bean as FeedBean))
            }
            is LoadFailure -> {
                AdLog.debug(
                    "CJAdSdk.AdLoad.Feed",
                    "local random feed load failed, code ${result.error.code}, message ${result.error.message}"
                )
                ErrorResult(-5, result.error.message)
            }
            else -> {
                // Any result type besides LoadSuccess and LoadFailure throws IllegalStateException
                // instead of returning an AdResult.
                error("should not reached.")
            }
        }
    }
}
