// Stand-in for a class of the Alipay SDK (com.alipay.sdk, not served here) merged into the app: the payment call's event log; events go to logcat.
package stats;

import android.util.Log;

import navigation.BizContext;

public final class BizLogger {
  private static final String TAG = "mspl";

  private BizLogger() {}

  public static void logEvent(BizContext biz, String category, String name, String detail) {
    Log.i(TAG, category + "/" + name + " " + detail);
  }

  public static void logError(BizContext biz, String category, String name, Throwable error) {
    Log.w(TAG, category + "/" + name, error);
  }
}
