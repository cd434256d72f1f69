package ad.manager

/** Callbacks that do nothing, for AdLoader callers that need none. */
object DefaultActions {
    val feedAdFinished: () -> Unit = {}
    val interstitialAdShow: () -> Unit = {}
    val interstitialAdFinished: () -> Unit = {}
    val rewardAdShow: () -> Unit = {}
}

/** Shown-callbacks that do nothing. */
object DefaultShownActions {
    val feedAdShown: (FeedAd, Int, Int) -> Unit = { _, _, _ -> }
}
