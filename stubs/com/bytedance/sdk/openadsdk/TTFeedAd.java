// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the app
// calls. Init works; every ad load answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTFeedAd {
  View getAdView();

  void destroy();

  MediationNativeManager getMediationManager();

  void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

  void setExpressRenderListener(MediationExpressRenderListener listener);

  void render();
}
