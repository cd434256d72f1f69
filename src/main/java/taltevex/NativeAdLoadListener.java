/*
 * Handles native ad results for a KsAdLoader. For each returned ad, it builds a wrapper around a
 * bridge taken from the native loader and attaches listeners. It then fills a value set, keyed by
 * numeric codes, with the ad's text, app details, bid price and images, and pushes that set to the
 * wrapper. All bridges are reported together in one success call after the loop.
 */
package taltevex;

import android.content.Context;
import android.text.TextUtils;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoadListener implements KsLoadManager.NativeAdListener {
    public final KsAdLoader owner;
    public final KsNativeLoader nativeLoader;
    public final MediationAdSlotValueSet slotValues;

    public NativeAdLoadListener(Context context, KsAdLoader owner, KsNativeLoader nativeLoader, MediationAdSlotValueSet slotValues) {
        this.owner = owner;
        this.nativeLoader = nativeLoader;
        this.slotValues = slotValues;
    }

    @Override
    public final void onError(int code, String msg) {
        this.nativeLoader.notifyAdFailed(code, msg);
    }

    @Override
    public final void onNativeAdLoad(List<KsNativeAd> ads) {
        // A null or empty list fails with 80001, and no success call follows.
        if (ads == null || ads.isEmpty()) {
            nativeLoader.notifyAdFailed(80001, "返回广告位列表空");
            return;
        }

        List<Bridge> bridges = new ArrayList<>();
        for (KsNativeAd ksNativeAd : ads) {
            Bridge bridge = nativeLoader.getGMBridge();
            // The express flag is read from the owner each time an ad is processed, so it reflects
            // the loader's value when the callback runs.
            boolean express = this.owner.express;
            KsNativeAdWrapper wrapper = new KsNativeAdWrapper(
                    nativeLoader,
                    bridge
            );
            // The listeners are built now but are attached to the ad only after its values have
            // been pushed.
            wrapper.interactionListener = new NativeAdInteractionListener(wrapper);
            wrapper.videoPlayListener = new NativeVideoPlayListener(wrapper);
            wrapper.downloadListener = new NativeDownloadListener(wrapper);
            wrapper.nativeAd = ksNativeAd;
            wrapper.slotValues = this.slotValues;
            wrapper.express = express;

            MediationValueSetBuilder adDataBuilder = MediationValueSetBuilder.create();
            adDataBuilder.add(8061, wrapper.nativeAd.getActionDescription());
            adDataBuilder.add(8046, wrapper.nativeAd.getAdDescription());
            adDataBuilder.add(8048, wrapper.nativeAd.getAppIconUrl());
            // Title falls back from the app name to the product name
            String appName;
            if (!TextUtils.isEmpty(wrapper.nativeAd.getAppName())) {
                appName = wrapper.nativeAd.getAppName();
            } else if (!TextUtils.isEmpty(wrapper.nativeAd.getProductName())) {
                appName = wrapper.nativeAd.getProductName();
            } else {
                appName = "";
            }
            // The same title goes under both 8049 and 8056. For example, with an empty app name
            // and product name X, both keys get X; if both names are empty, both keys get the
            // empty string.
            adDataBuilder.add(8049, appName);
            adDataBuilder.add(8045, wrapper.nativeAd.getAdSource());
            // 8055 is true only for interaction type 1, while 8059 carries the type as translated
            // by InteractionTypeMapper.
            adDataBuilder.add(8055, wrapper.nativeAd.getInteractionType() == 1);
            adDataBuilder.add(8033, false);
            adDataBuilder.add(8082, (double) wrapper.nativeAd.getAppScore());
            adDataBuilder.add(8056, appName);
            adDataBuilder.add(8057, wrapper.nativeAd.getCorporationName());
            // The package size is stored twice, narrowed to int under 8047 and as returned under
            // 8078.
            adDataBuilder.add(8047, (int) wrapper.nativeAd.getAppPackageSize());
            adDataBuilder.add(8078, wrapper.nativeAd.getAppPackageSize());
            adDataBuilder.add(8081, wrapper.nativeAd.getAppVersion());
            adDataBuilder.add(8079, wrapper.nativeAd.getPermissionInfoUrl());
            adDataBuilder.add(8080, wrapper.nativeAd.getAppPrivacyUrl());
            // A failure reading this URL is printed, and the remaining fields are still filled.
            try {
                adDataBuilder.add(8551, wrapper.nativeAd.getIntroductionInfoUrl());
            } catch (Throwable t) {
                t.printStackTrace();
            }
            adDataBuilder.add(8059, InteractionTypeMapper.map(wrapper.nativeAd.getInteractionType()));
            // The price is sent only under client bidding and is clamped at zero, so an ECPM of -5
            // becomes 0.0.
            if (wrapper.isClientBidding()) {
                adDataBuilder.add(8016, Math.max(wrapper.nativeAd.getECPM(), 0.0));
            }
            // Material type 2 sets 8060 to 3 with the first image, type 3 sets 4 with every image
            // URL, type 1 sets 5 with a cover, and any other type sets -1. Type 2 or 3 without
            // usable images leaves 8060 unset.
            int materialType = wrapper.nativeAd.getMaterialType();
            if (materialType == 2) {
                if (wrapper.nativeAd.getImageList() != null && !wrapper.nativeAd.getImageList().isEmpty() && wrapper.nativeAd.getImageList().get(0) != null) {
                    adDataBuilder.add(8060, 3);
                    KsImage imageBean = wrapper.nativeAd.getImageList().get(0);
                    adDataBuilder.add(8050, imageBean.getImageUrl());
                    adDataBuilder.add(8051, imageBean.getHeight());
                    adDataBuilder.add(8052, imageBean.getWidth());
                }
            } else if (materialType == 3) {
                if (wrapper.nativeAd.getImageList() != null && wrapper.nativeAd.getImageList().size() > 0) {
                    adDataBuilder.add(8060, 4);
                    List<String> imageUrls = new ArrayList<>();
                    for (KsImage imageBean : wrapper.nativeAd.getImageList()) {
                        imageUrls.add(imageBean.getImageUrl());
                    }
                    adDataBuilder.add(8053, imageUrls);
                }
            } else if (materialType == 1) {
                adDataBuilder.add(8060, 5);
                // Video cover, or the first image when there is no cover
                KsImage imageBean = wrapper.nativeAd.getVideoCoverImage();
                // A missing cover falls back to the first image only when the list exists, is
                // non-empty and that first entry is non-null. Otherwise, no image keys are added.
                if (imageBean == null && (wrapper.nativeAd.getImageList() != null && !wrapper.nativeAd.getImageList().isEmpty() && wrapper.nativeAd.getImageList().get(0) != null)) {
                    imageBean = wrapper.nativeAd.getImageList().get(0);
                }
                if (imageBean != null) {
                    adDataBuilder.add(8050, imageBean.getImageUrl());
                    adDataBuilder.add(8051, imageBean.getHeight());
                    adDataBuilder.add(8052, imageBean.getWidth());
                }
            } else {
                adDataBuilder.add(8060, -1);
            }
            // Values reach the wrapper before the ad's listeners are attached and before its
            // bridge joins the success list.
            wrapper.notifyNativeValue(adDataBuilder.build());
            wrapper.nativeAd.setVideoPlayListener(wrapper.videoPlayListener);
            wrapper.nativeAd.setDownloadListener(wrapper.downloadListener);
            bridges.add(bridge);
        }

        // Bridges are listed in the same order as the returned ads.
        nativeLoader.notifyAdSuccess(bridges);
    }
}
