// Stand-in for a class of another ad network's GroMore adapter (not served) merged into adn: a loader; every load answers "no ad".
package adn;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class SlotContextLoader {
  private final MediationAdLoaderImpl loader;

  public SlotContextLoader(MediationAdLoaderImpl loader) {
    this.loader = loader;
  }

  public void load(MediationAdSlotValueSet adSlot, Context context) {
    loader.notifyAdFailed(AdnUtils.NO_AD, "no ad");
  }
}
