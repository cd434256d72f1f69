/*
 * Splash launcher that routes to the calculator lock or the main screen, and answers loadSplashAd
 * by showing the privacy dialog with two actions that wrap the ad listener.
 */
package com.ralterix.hidden.ui;

import com.ralterix.android.ad.core.splash.SplashAdLauncherActivity;
import com.ralterix.hidden.ui.main.MainActivity;

import ad.manager.SplashAdListener;

import app.dialog.EntryPasswordManager;
import app.dialog.PrivacyDialogHelper;

import app.hidden.handlers.PermissionGrantAction;

public final class LauncherActivity extends SplashAdLauncherActivity {
    @Override
    public final void navigateToNext() {
        // If an entry password exists and isCurInputEntryPassword is false, the calculator lock
        // opens instead of MainActivity.
        if (EntryPasswordManager.hasEntryPassword() && !EntryPasswordManager.isCurInputEntryPassword()) {
            CalculatorActivity.Companion.start(this, true);
        } else {
            MainActivity.Companion.start(this);
        }
    }

    @Override
    public final void loadSplashAd(SplashAdListener splashAdListener, boolean showRecallCall) {
        // Both actions wrap the same listener and differ only by codes 0 and 1;
        // PrivacyDialogHelper decides which one runs, and showRecallCall is passed through
        // unchanged.
        PrivacyDialogHelper.showPrivacyDialog(this, showRecallCall, new PermissionGrantAction(splashAdListener, 0), new PermissionGrantAction(splashAdListener, 1));
    }
}
