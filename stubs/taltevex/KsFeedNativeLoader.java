// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: the feed loader; every load answers "no ad".
package taltevex;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class KsFeedNativeLoader {
  public final MediationAdLoaderImpl loader;
  /** Whether a loaded ad is handled later on the main thread. */
  public final boolean async;
  public Context context;
  public MediationAdSlotValueSet adSlot;

  public KsFeedNativeLoader(MediationAdLoaderImpl loader, boolean async) {
    this.loader = loader;
    this.async = async;
  }

  public void load(Context context, MediationAdSlotValueSet adSlot) {
    this.context = context;
    this.adSlot = adSlot;
    loader.notifyAdFailed(KsAdUtils.NO_AD, "no ad");
  }
}
