/*
 * Reports whether the target's reward video can be shown: AD_IS_READY only when the ad exists and
 * isAdEnable returns true, otherwise AD_IS_NOT_READY.
 */
package taltevex;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.concurrent.Callable;

public final class RewardVideoReadyCallable implements Callable<Object> {
    public final KsRewardVideoLoader target;

    public RewardVideoReadyCallable(KsRewardVideoLoader target) {
        this.target = target;
    }

    @Override
    public final Object call() {
        // The field is read once, so the null check and isAdEnable use the same reference.
        KsRewardVideoAd rewardVideoAd = this.target.rewardVideoAd;
        boolean ready = rewardVideoAd != null && rewardVideoAd.isAdEnable();
        return ready ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
