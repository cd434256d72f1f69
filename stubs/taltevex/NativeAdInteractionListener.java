// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: the native ad's click listener.
package taltevex;

public final class NativeAdInteractionListener {
  public final KsNativeAdWrapper ad;

  public NativeAdInteractionListener(KsNativeAdWrapper ad) {
    this.ad = ad;
  }
}
