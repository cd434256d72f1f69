// Stand-in for a class of the Alipay SDK (com.alipay.sdk, not served here) merged into the app: its log; messages go to logcat.
package logging;

import android.util.Log;

public final class LogUtil {
  private LogUtil() {}

  public static void log(String tag, String msg) {
    Log.i(tag, msg);
  }
}
