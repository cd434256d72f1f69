// Stand-in for a class of the GroMore Kuaishou adapter (com.pangle.cn:mediation-ks-adapter, not served) merged into taltevex: maps a Kuaishou interaction type to the mediation's.
package taltevex;

public final class InteractionTypeMapper {
  private InteractionTypeMapper() {}

  /** Kuaishou 1 (download) is the mediation's 4, 2 (web page) its 3; others are unknown (-1). */
  public static int map(int ksType) {
    switch (ksType) {
      case 1:
        return 4;
      case 2:
        return 3;
      default:
        return -1;
    }
  }
}
