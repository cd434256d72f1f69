/*
 * Base activity that pins font scaling to 1.0 and makes the status bar transparent on creation.
 */
package com.ralterix.hidden.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

public class BaseActivity extends AppCompatActivity {
    @NonNull
    @Override
    public final Resources getResources() {
        // Each call checks fontScale; if the system font size gives, say, 1.3, it is reset to 1.0
        // and pushed back with updateConfiguration, so sp sizes render as at default scale.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {  // 大字体状态
            config.fontScale = 1.0f;
            DisplayMetrics metrics = res.getDisplayMetrics();
            res.updateConfiguration(config, metrics);
        }
        return res;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init applies the transparentStatusBar setting made on the bar before it.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.init();
    }
}
