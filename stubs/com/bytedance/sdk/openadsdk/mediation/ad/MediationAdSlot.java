// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the app
// calls. Init works; every ad load answers "no ad".
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
  private MediationAdSlot() {}

  public static final class Builder {
    public Builder setMuted(boolean muted) {
      return this;
    }

    public Builder setVolume(float volume) {
      return this;
    }

    public Builder setBidNotify(boolean bidNotify) {
      return this;
    }

    public Builder setSplashShakeButton(boolean shakeButton) {
      return this;
    }

    public MediationAdSlot build() {
      return new MediationAdSlot();
    }
  }
}
