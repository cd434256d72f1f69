package ad.manager

import android.app.Activity

/** Loads one ad of its kind. */
interface FeedAdLoadable {
    /** Loads one ad; answers an [AdResult] ([AdSuccess] or [ErrorResult]). */
    suspend fun loadAd(activity: Activity): AdResult

    /** The load AdLoader runs: [loadAd]. */
    suspend fun load(activity: Activity): AdResult = loadAd(activity)
}
