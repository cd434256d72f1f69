// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: a loader of another ad kind; every load answers "no ad".
package taltevex;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class KsSlotJob {
  private final MediationAdLoaderImpl loader;

  public KsSlotJob(MediationAdLoaderImpl loader) {
    this.loader = loader;
  }

  public void load(MediationAdSlotValueSet adSlot) {
    loader.notifyAdFailed(KsAdUtils.NO_AD, "no ad");
  }
}
