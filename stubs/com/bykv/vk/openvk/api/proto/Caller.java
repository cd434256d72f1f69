// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the merged Kuaishou adapter calls; with no mediation layer behind it, ad events and load results are only logged.
package com.bykv.vk.openvk.api.proto;

public interface Caller {
  <T> T call(int id, ValueSet values, Class<T> type);
}
