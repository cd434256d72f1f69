package callbacks

import bean.AdBean

/**
 * Resets an AdBean's state: drops the ad, clears the loading flag and marks it reset.
 */
class ResetAdStateCallback(
    private val adState: AdBean
) : () -> Unit {
    /**
     * Leaves isLoaded untouched; only the ad, loading flag and reset flag change.
     */
    override fun invoke() {
        adState.feedAd = null
        adState.isLoading = false
        adState.isReset = true
    }
}
