// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the merged Kuaishou adapter calls; with no mediation layer behind it, ad events and load results are only logged.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class MediationValueSetBuilder {
  private final SparseArray<Object> values = new SparseArray<>();

  private MediationValueSetBuilder() {}

  public static MediationValueSetBuilder create() {
    return new MediationValueSetBuilder();
  }

  public MediationValueSetBuilder add(int key, Object value) {
    values.put(key, value);
    return this;
  }

  public ValueSet build() {
    SparseArray<Object> copy = values.clone();
    return new ValueSet() {
      @Override
      public <T> T objectValue(int key, Class<T> type) {
        return type.cast(copy.get(key));
      }
    };
  }
}
