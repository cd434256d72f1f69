// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the merged Kuaishou adapter calls; with no mediation layer behind it, ad events and load results are only logged.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.util.Log;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.util.List;

/** The base an adapter's loader reports its results to. */
public abstract class MediationAdLoaderImpl {
  private static final String TAG = "MediationAdLoader";

  public void notifyAdFailed(int code, String message) {
    Log.w(TAG, "load failed: " + code + " " + message);
  }

  public void notifyAdSuccess(List<Bridge> ads) {
    Log.i(TAG, "loaded " + ads.size() + " ads");
  }

  public void notifyAdSuccess(Object ad, MediationAdSlotValueSet adSlot) {
    Log.i(TAG, "loaded an ad for slot " + adSlot.getADNId());
  }

  /** A bridge for one loaded ad; the stand-in takes its events and answers null. */
  public Bridge getGMBridge() {
    return new Bridge() {
      @Override
      public <T> T call(int id, ValueSet values, Class<T> type) {
        Log.d(TAG, "ad event " + id);
        return null;
      }
    };
  }
}
