/*
 * Turns a mediation ad slot into a KsScene and asks the SDK's load manager for either config feed
 * ads or native ads, depending on whether the slot is express. Results arrive in
 * ConfigFeedAdListener or NativeAdLoadListener, which report back to the given KsNativeLoader. Its
 * express field is copied onto each native wrapper by NativeAdLoadListener.
 */
package taltevex;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public final class KsAdLoader {
    public boolean express;

    public final void loadAd(Context context, MediationAdSlotValueSet adSlot, KsNativeLoader nativeLoader) {
        long posId;
        try {
            // A null or non-numeric id makes Long.valueOf throw, so the failure is reported with
            // 80001 and no request is made.
            posId = Long.valueOf(adSlot.getADNId());
        } catch (Exception e) {
            nativeLoader.notifyAdFailed(80001, "代码位不合法");
            return;
        }

        // Without a context, this scene, which has no width, is the one used.
        KsScene scene = new KsScene.Builder(posId).adNum(adSlot.getAdCount()).build();
        if (context != null) {
            // Width precedence is an explicit pixel width, then the express width, then the screen
            // width. For example, an express width of 121 at density 1.5 gives 181.5 + 0.5 = 182
            // pixels.
            int widthPx = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            if (adSlot.getWidth() != 0) {
                widthPx = adSlot.getWidth();
            } else if (adSlot.getExpressWidth() != 0.0F) {
                // Express width is in dp; convert to pixels
                widthPx = (int) (adSlot.getExpressWidth() * context.getResources().getDisplayMetrics().density + 0.5F);
            }

            scene = (new KsScene.Builder(posId)).width(widthPx).adNum(adSlot.getAdCount()).build();
        }

        if (adSlot.isExpress()) {
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            // If the load manager is null, no listener is registered and nothing is reported to
            // nativeLoader.
            if (loadManager != null) {
                loadManager.loadConfigFeedAd(scene, new ConfigFeedAdListener(context, this, nativeLoader, adSlot));
            }
        } else {
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            if (loadManager != null) {
                loadManager.loadNativeAd(scene, new NativeAdLoadListener(context, this, nativeLoader, adSlot));
            }
        }
    }
}
