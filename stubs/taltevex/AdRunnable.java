// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: a task on a loaded feed ad; kind 2 handles the loaded ad.
package taltevex;

public final class AdRunnable implements Runnable {
  private final KsFeedAdImpl ad;
  private final int kind;

  public AdRunnable(KsFeedAdImpl ad, int kind) {
    this.ad = ad;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 2) {
      ad.handleLoaded();
    }
  }
}
