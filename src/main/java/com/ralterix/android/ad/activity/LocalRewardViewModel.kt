package com.ralterix.android.ad.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The countdown of a local reward ad: the reward is earned when [remainingSeconds] reaches 0. */
class LocalRewardViewModel : ViewModel() {

    val remainingSeconds = MutableLiveData(REWARD_SECONDS)

    /** The countdown runs only while this is true (the close dialog stops it). */
    var isCounting = true

    init {
        viewModelScope.launch {
            while ((remainingSeconds.value ?: 0) > 0) {
                delay(1000L)
                if (isCounting) remainingSeconds.value = (remainingSeconds.value ?: 0) - 1
            }
        }
    }

    companion object {
        const val REWARD_SECONDS = 15
    }
}
