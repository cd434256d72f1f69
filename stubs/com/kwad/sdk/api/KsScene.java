// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, an AAR that is not served): only the members the merged Kuaishou adapter calls; every ad load answers "no ad".
package com.kwad.sdk.api;

public final class KsScene {
  private final long posId;
  private final int adNum;
  private final int width;

  private KsScene(long posId, int adNum, int width) {
    this.posId = posId;
    this.adNum = adNum;
    this.width = width;
  }

  public static final class Builder {
    private final long posId;
    private int adNum = 1;
    private int width;

    public Builder(long posId) {
      this.posId = posId;
    }

    public Builder adNum(int adNum) {
      this.adNum = adNum;
      return this;
    }

    public Builder width(int width) {
      this.width = width;
      return this;
    }

    public KsScene build() {
      return new KsScene(posId, adNum, width);
    }
  }
}
