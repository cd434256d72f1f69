// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, an AAR that is not served): only the members the merged Kuaishou adapter calls; every ad load answers "no ad".
package com.kwad.sdk.api;

public final class KsAdSDK {
  private static final KsLoadManager LOAD_MANAGER = new NoAdLoadManager();

  private KsAdSDK() {}

  public static KsLoadManager getLoadManager() {
    return LOAD_MANAGER;
  }

  /** Answers every load with the SDK's "no ad" error (code 40003). */
  private static final class NoAdLoadManager implements KsLoadManager {
    private static final int NO_AD = 40003;
    private static final String NO_AD_MSG = "no ad";

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
      listener.onError(NO_AD, NO_AD_MSG);
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
      listener.onError(NO_AD, NO_AD_MSG);
    }
  }
}
