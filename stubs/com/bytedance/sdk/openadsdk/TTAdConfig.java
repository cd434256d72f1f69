// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the app
// calls. Init works; every ad load answers "no ad".
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
  private TTAdConfig() {}

  public static final class Builder {
    public Builder appId(String appId) {
      return this;
    }

    public Builder useMediation(boolean useMediation) {
      return this;
    }

    public TTAdConfig build() {
      return new TTAdConfig();
    }
  }
}
