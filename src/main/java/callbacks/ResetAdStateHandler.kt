package callbacks

import bean.AdBean

/**
 * Resets the AdBean state: drops the ad, clears the loading flag and marks it reset.
 */
class ResetAdStateHandler(
    private val adState: AdBean
) : () -> Unit {
    /**
     * isLoaded is not cleared; only the ad and the two flags change.
     */
    override fun invoke() {
        adState.feedAd = null
        adState.isLoading = false
        adState.isReset = true
    }
}
