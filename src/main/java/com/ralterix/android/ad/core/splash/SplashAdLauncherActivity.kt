package com.ralterix.android.ad.core.splash

import ad.manager.AdLoader
import ad.manager.AdSdkConfig
import ad.manager.CjAdSdk
import ad.manager.SplashAdListener
import android.os.Bundle
import android.widget.FrameLayout
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.hidden.ui.BaseActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin

/**
 * The entry screen. Until the user has agreed to the privacy terms, loadSplashAd shows the
 * consent first; granted starts the ad SDK and shows the splash ad (if one comes), then goes on
 * to navigateToNext; denied closes the app.
 */
abstract class SplashAdLauncherActivity : BaseActivity() {

    /** Opens the screen that follows the splash. */
    abstract fun navigateToNext()

    /** Asks for consent (and shows the splash ad), then tells [listener]. */
    abstract fun loadSplashAd(listener: SplashAdListener, showRecallCall: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listener = object : SplashAdListener {
            override fun onGranted(action: () -> Unit) {
                AdLocalCache.isPrivacyAgree = true
                action()
                showSplashAd()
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

    /** Starts the ad SDK (allowed once the user agreed) and shows the splash ad; when it is done, goes on. */
    private fun showSplashAd() {
        CjAdSdk.init(this, AdSdkConfig(getKoin().getProperty("baseUrl", ""), client = get()))
        val container = FrameLayout(this)
        setContentView(container)
        AdLoader.loadSplashAd(this, container, onAdLoaded = {}, onAdShown = {}) {
            if (!isFinishing) {
                navigateToNext()
                finish()
            }
        }
    }
}
