// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the app
// calls. Init works; every ad load answers "no ad".
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
  private AdSlot() {}

  public static final class Builder {
    public Builder setCodeId(String codeId) {
      return this;
    }

    public Builder setExpressViewAcceptedSize(float width, float height) {
      return this;
    }

    public Builder setImageAcceptedSize(int width, int height) {
      return this;
    }

    public Builder setAdCount(int count) {
      return this;
    }

    public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
      return this;
    }

    public AdSlot build() {
      return new AdSlot();
    }
  }
}
