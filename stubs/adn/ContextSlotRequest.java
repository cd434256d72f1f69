// Stand-in for a class of another ad network's GroMore adapter (not served) merged into adn: a loader; every load answers "no ad".
package adn;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class ContextSlotRequest {
  private final MediationAdLoaderImpl loader;

  public ContextSlotRequest(MediationAdLoaderImpl loader) {
    this.loader = loader;
  }

  public void load(Context context, MediationAdSlotValueSet adSlot) {
    loader.notifyAdFailed(AdnUtils.NO_AD, "no ad");
  }
}
