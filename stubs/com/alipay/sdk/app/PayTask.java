// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android, a billing client that can't be had here): the
// member the app calls. There is no Alipay app or server behind it, so every payment answers unpaid: resultStatus
// "6001" (the user left the payment) unless a test's own call sets another status in resultStatus; an empty order
// string answers "4000" (order error) as Alipay does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
  /** The status every payment answers with: unpaid ("6001") unless a test sets another. */
  public static volatile String resultStatus = "6001";

  public PayTask(Activity activity) {}

  /** Pays [orderInfo]; answers resultStatus, memo and result like Alipay's client. Blocking: call it off the main thread. */
  public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
    String status = orderInfo == null || orderInfo.isEmpty() ? "4000" : resultStatus;
    Map<String, String> answer = new HashMap<>();
    answer.put("resultStatus", status);
    answer.put("memo", status.equals("9000") ? "" : status.equals("6001") ? "用户中途取消" : "支付失败");
    answer.put("result", status.equals("9000") ? orderInfo : "");
    return answer;
  }
}
