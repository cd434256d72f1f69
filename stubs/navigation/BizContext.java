// Stand-in for a class of the Alipay SDK (com.alipay.sdk, not served here) merged into the app: the context of one payment call.
package navigation;

import android.content.Context;

public final class BizContext {
  public final Context context;

  public BizContext(Context context) {
    this.context = context;
  }
}
