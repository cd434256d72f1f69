package com.ralterix.hidden.ui.main

import ad.manager.AdLoader
import android.app.Activity
import androidx.lifecycle.ViewModel

/** The interstitial shown when the user switches home tabs. */
class TabSwitchInsertAdViewModel : ViewModel() {

    /**
     * Tabs switched to in this foreground session; TabSwitchAdCollector empties it each time the
     * app comes back to the front.
     */
    @JvmField
    val switchRecords = HashSet<Int>()

    /** The user switched to tab [index]: the first switch to it in a session shows an interstitial. */
    fun onTabSwitched(activity: Activity, index: Int) {
        if (switchRecords.add(index)) {
            AdLoader.loadInterstitialAd(activity)
        }
    }
}
