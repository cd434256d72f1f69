// Stand-in for a class of the Alipay SDK (com.alipay.sdk, not served here) merged into the app: a scheme start request: where to start it, and its result ("scheme_failed" when the start failed).
package navigation;

import android.app.Activity;

public final class SchemeLauncher {
  public final Activity activity;
  public final BizContext bizContext;
  public volatile String result;

  public SchemeLauncher(Activity activity, BizContext bizContext) {
    this.activity = activity;
    this.bizContext = bizContext;
  }
}
