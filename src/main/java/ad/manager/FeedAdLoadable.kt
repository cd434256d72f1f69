package ad.manager

import android.app.Activity

/** Loads one ad of its kind. */
interface FeedAdLoadable {
    /** Loads one ad; answers an [AdResult] ([AdSuccess] or [ErrorResult]). */
    suspend fun loadAd(activity: Activity): Any

    /** The load AdLoader runs: [loadAd] typed as its result. */
    suspend fun load(activity: Activity): AdResult = loadAd(activity) as AdResult
}
