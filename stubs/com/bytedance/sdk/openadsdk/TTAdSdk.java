// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the app
// calls. Init works; every ad load answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
  private static final TTAdManager MANAGER = context -> new NoAdNative();

  private TTAdSdk() {}

  public static void init(Context context, TTAdConfig config) {}

  public static void start(Callback callback) {
    callback.success();
  }

  public static TTAdManager getAdManager() {
    return MANAGER;
  }

  public interface Callback {
    void success();

    void fail(int code, String msg);
  }

  /** Answers every load with the SDK's "no ad" error (code 20001). */
  private static final class NoAdNative implements TTAdNative {
    private static final int NO_AD = 20001;
    private static final String NO_AD_MSG = "no ad";

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
      listener.onError(NO_AD, NO_AD_MSG);
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
      listener.onError(NO_AD, NO_AD_MSG);
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
      listener.onError(NO_AD, NO_AD_MSG);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
      listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MSG));
    }
  }
}
