// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the app
// calls. Init works; every ad load answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {
  View getSplashView();

  void setSplashAdListener(SplashAdListener listener);

  interface SplashAdListener {
    void onSplashAdShow(CSJSplashAd ad);

    void onSplashAdClick(CSJSplashAd ad);

    void onSplashAdClose(CSJSplashAd ad, int closeType);
  }
}
