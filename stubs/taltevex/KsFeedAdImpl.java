// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: a loaded feed ad; once handled it is reported to its loader.
package taltevex;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsFeedAd;

public final class KsFeedAdImpl {
  private final KsFeedNativeLoader owner;
  private final MediationAdSlotValueSet adSlot;
  /** The mediation side of this ad; its events go there. */
  public Caller mGMAd;

  public KsFeedAdImpl(KsFeedNativeLoader owner, KsFeedAd ad, Context context, MediationAdSlotValueSet adSlot) {
    this.owner = owner;
    this.adSlot = adSlot;
  }

  public void handleLoaded() {
    owner.loader.notifyAdSuccess(this, adSlot);
  }
}
