// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, an AAR that is not served): only the members the merged Kuaishou adapter calls; every ad load answers "no ad".
package com.kwad.sdk.api;

public interface KsImage {
  String getImageUrl();

  int getWidth();

  int getHeight();
}
