// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the merged Kuaishou adapter calls; with no mediation layer behind it, ad events and load results are only logged.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

public interface MediationAdSlotValueSet {
  String getADNId();

  int getAdCount();

  int getWidth();

  float getExpressWidth();

  boolean isExpress();
}
