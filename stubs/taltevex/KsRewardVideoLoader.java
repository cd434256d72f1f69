// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: the reward video loader; it never gets an ad.
package taltevex;

import com.kwad.sdk.api.KsRewardVideoAd;

public final class KsRewardVideoLoader {
  public KsRewardVideoAd rewardVideoAd;
}
