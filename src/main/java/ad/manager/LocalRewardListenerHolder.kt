package ad.manager

/** Holds the listener of the local reward ad now on screen (LocalRewardActivity tells it). */
object LocalRewardListenerHolder {
    @Volatile
    var listener: LocalRewardListener? = null
}

/** Told by LocalRewardActivity how the local reward ad went. */
interface LocalRewardListener {
    /** The ad is playing. */
    fun onShow()

    /** Closed after the countdown ran out: the reward is earned. */
    fun onClose()

    /** The page went away before the countdown ran out: no reward. */
    fun onGiveUp()
}
