// Stand-in for the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served): the adapter's native loader, reporting through the mediation loader base.
package com.bytedance.msdk.adapter.ks;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;

public class KsNativeLoader extends MediationAdLoaderImpl {}
