package callbacks

import bean.AdBean

/**
 * Clears the ad state: drops the ad, clears the loading flag and marks it reset.
 */
class ClearAdStateCallback(
    private val adState: AdBean
) : () -> Unit {
    /**
     * Same effect as ResetAdStateCallback; isLoaded keeps its previous value.
     */
    override fun invoke() {
        adState.feedAd = null
        adState.isLoading = false
        adState.isReset = true
    }
}
