package com.ralterix.hidden.ui;

import com.ralterix.android.ad.core.splash.SplashAdLauncherActivity;
import com.ralterix.hidden.ui.main.MainActivity;

import ad.manager.SplashAdListener;

import app.dialog.EntryPasswordManager;
import app.dialog.PrivacyDialogHelper;

import app.hidden.handlers.ActivityNavigator;
import app.hidden.handlers.PermissionGrantAction;

import util.LazyHolder;

public final class LauncherActivity extends SplashAdLauncherActivity {
    @Override
    public final void navigateToNext() {
        // If an entry password exists and isCurInputEntryPassword is false, navigation goes
        // through ActivityNavigator with mode 2 instead of opening MainActivity.
        if (EntryPasswordManager.hasEntryPassword() && !EntryPasswordManager.isCurInputEntryPassword()) {
            // Reading the field initializes the class
            int mode = CalculatorActivity.mode;
            ActivityNavigator.navigate(this, null, true, 2);
        } else {
            MainActivity.Companion.start(this);
        }
    }

    @Override
    public final void loadSplashAd(SplashAdListener splashAdListener, boolean flag) {
        // Reading the field initializes the class
        LazyHolder lazyHolder = PrivacyDialogHelper.lazyHolder;
        // The two actions differ only by code. This class uses 0 and 1, and
        // OverrideLauncherActivity uses 2 and 3.
        PrivacyDialogHelper.showPrivacyDialog(this, flag, new PermissionGrantAction(splashAdListener, 0), new PermissionGrantAction(splashAdListener, 1));
    }
}
