// Stand-in for the Pangle / GroMore ad SDK (com.pangle.cn:ads-sdk-pro, not served): only the members the app
// calls. Init works; every ad load answers "no ad".
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
  void onRenderSuccess(View view, float width, float height, boolean isExpress);

  void onRenderFail(View view, String msg, int code);

  void onAdClick();

  void onAdShow();
}
