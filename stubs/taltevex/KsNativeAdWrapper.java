// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: a native ad tied to its mediation bridge.
package taltevex;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsNativeAd;

public final class KsNativeAdWrapper {
  public final MediationAdLoaderImpl loader;
  public final Bridge bridge;
  public NativeAdInteractionListener interactionListener;
  public NativeVideoPlayListener videoPlayListener;
  public NativeDownloadListener downloadListener;
  public KsNativeAd nativeAd;
  public MediationAdSlotValueSet slotValues;
  public boolean express;
  /** The ad's data (title, images, …) as last delivered. */
  public ValueSet nativeValues;

  public KsNativeAdWrapper(MediationAdLoaderImpl loader, Bridge bridge) {
    this.loader = loader;
    this.bridge = bridge;
  }

  /** The stand-in mediation runs no client-side bidding. */
  public boolean isClientBidding() {
    return false;
  }

  public void notifyNativeValue(ValueSet values) {
    nativeValues = values;
  }
}
