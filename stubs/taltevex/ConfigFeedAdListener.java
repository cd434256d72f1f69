// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: the express feed listener; reports the first loaded ad or the failure to the loader.
package taltevex;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class ConfigFeedAdListener implements KsLoadManager.FeedAdListener {
  private final KsNativeLoader nativeLoader;
  private final MediationAdSlotValueSet adSlot;

  public ConfigFeedAdListener(Context context, KsAdLoader owner, KsNativeLoader nativeLoader, MediationAdSlotValueSet adSlot) {
    this.nativeLoader = nativeLoader;
    this.adSlot = adSlot;
  }

  @Override
  public void onError(int code, String msg) {
    nativeLoader.notifyAdFailed(code, msg);
  }

  @Override
  public void onFeedAdLoad(List<KsFeedAd> ads) {
    if (ads == null || ads.isEmpty()) {
      nativeLoader.notifyAdFailed(80001, "load成功，list为空");
    } else {
      nativeLoader.notifyAdSuccess(ads.get(0), adSlot);
    }
  }
}
