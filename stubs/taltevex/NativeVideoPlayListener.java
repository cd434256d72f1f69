// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: the native ad's video listener.
package taltevex;

import com.kwad.sdk.api.KsNativeAd;

public final class NativeVideoPlayListener implements KsNativeAd.VideoPlayListener {
  public final KsNativeAdWrapper ad;

  public NativeVideoPlayListener(KsNativeAdWrapper ad) {
    this.ad = ad;
  }
}
