// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: the native ad's download listener.
package taltevex;

import com.kwad.sdk.api.KsAppDownloadListener;

public final class NativeDownloadListener implements KsAppDownloadListener {
  public final KsNativeAdWrapper ad;

  public NativeDownloadListener(KsNativeAdWrapper ad) {
    this.ad = ad;
  }
}
