// Stand-in for a class of another ad network's GroMore adapter (not served) merged into adn: thread helper; track only logs which task ran.
package adn;

import android.content.Context;
import android.util.Log;

public final class AdnUtils {
  /** The error code the stand-in loaders answer "no ad" with. */
  static final int NO_AD = 20001;

  private AdnUtils() {}

  public static void track(Context context, String name) {
    Log.d("AdnAdapter", "ran " + name);
  }
}
