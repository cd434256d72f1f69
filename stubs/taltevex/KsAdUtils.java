// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: thread helpers; track only logs which task ran.
package taltevex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class KsAdUtils {
  /** The Kuaishou SDK's "no ad" error code, which the stand-in loaders answer with. */
  static final int NO_AD = 40003;

  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private KsAdUtils() {}

  public static void track(Context context, String name) {
    Log.d("KsAdapter", "ran " + name);
  }

  /** Runs [task] on the main thread. */
  public static void post(Runnable task) {
    MAIN.post(task);
  }
}
