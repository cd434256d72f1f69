// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, an AAR that is not served): only the members the merged Kuaishou adapter calls; every ad load answers "no ad".
package com.kwad.sdk.api;

import java.util.List;

public interface KsNativeAd {
  String getActionDescription();

  String getAdDescription();

  String getAppIconUrl();

  String getAppName();

  String getProductName();

  String getAdSource();

  int getInteractionType();

  float getAppScore();

  String getCorporationName();

  long getAppPackageSize();

  String getAppVersion();

  String getPermissionInfoUrl();

  String getAppPrivacyUrl();

  String getIntroductionInfoUrl();

  int getECPM();

  int getMaterialType();

  List<KsImage> getImageList();

  KsImage getVideoCoverImage();

  void setVideoPlayListener(VideoPlayListener listener);

  void setDownloadListener(KsAppDownloadListener listener);

  interface VideoPlayListener {}
}
