package ad.manager

/** Told by the privacy consent (and the splash ad) whether the start may go on. */
interface SplashAdListener {
    /** Go on; [action] runs first. */
    fun onGranted(action: () -> Unit)

    /** Stop: the user refused. */
    fun onDenied()
}
