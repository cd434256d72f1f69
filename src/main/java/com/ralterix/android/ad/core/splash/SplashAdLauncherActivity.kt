package com.ralterix.android.ad.core.splash

import ad.manager.SplashAdListener
import android.os.Bundle
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.hidden.ui.BaseActivity

/**
 * The entry screen. Until the user has agreed to the privacy terms, loadSplashAd shows the
 * consent first; granted goes on to navigateToNext, denied closes the app.
 */
abstract class SplashAdLauncherActivity : BaseActivity() {

    /** Opens the screen that follows the splash. */
    abstract fun navigateToNext()

    /** Asks for consent (and shows the splash ad), then tells [listener]. */
    abstract fun loadSplashAd(listener: SplashAdListener, flag: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listener = object : SplashAdListener {
            override fun onGranted(action: () -> Unit) {
                AdLocalCache.isPrivacyAgree = true
                action()
                navigateToNext()
                finish()
            }

            override fun onDenied() {
                finishAffinity()
            }
        }
        if (AdLocalCache.isPrivacyAgree) {
            listener.onGranted {}
        } else {
            loadSplashAd(listener, true)
        }
    }
}
