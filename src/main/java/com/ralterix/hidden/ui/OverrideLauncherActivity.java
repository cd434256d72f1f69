/*
 * Splash launcher variant that always continues to MainActivity with no entry-password check, and
 * shows the privacy dialog like LauncherActivity but with codes 2 and 3.
 */
package com.ralterix.hidden.ui;

import com.ralterix.android.ad.core.splash.SplashAdLauncherActivity;
import com.ralterix.hidden.ui.main.MainActivity;

import ad.manager.SplashAdListener;

import app.dialog.PrivacyDialogHelper;

import app.hidden.handlers.PermissionGrantAction;

public final class OverrideLauncherActivity extends SplashAdLauncherActivity {
    @Override
    public final void navigateToNext() {
        MainActivity.Companion.start(this);
    }

    @Override
    public final void loadSplashAd(SplashAdListener splashAdListener, boolean showRecallCall) {
        PrivacyDialogHelper.showPrivacyDialog(this, showRecallCall, new PermissionGrantAction(splashAdListener, 2), new PermissionGrantAction(splashAdListener, 3));
    }
}
