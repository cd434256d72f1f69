// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: a loaded native ad as handed to the mediation loader.
package taltevex;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsNativeAd;

public final class KsNativeAdImpl {
  public KsNativeAdImpl(KsFeedNativeLoader owner, KsNativeAd ad, Context context, MediationAdSlotValueSet adSlot) {}
}
