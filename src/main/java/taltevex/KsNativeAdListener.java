/*
 * Receives native ad results for a KsFeedNativeLoader. Errors go to the owner's loader, and the
 * first non-null ad is reported as success, wrapped in a KsNativeAdImpl with the owner's slot.
 */
package taltevex;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public final class KsNativeAdListener implements KsLoadManager.NativeAdListener {
    public final KsFeedNativeLoader owner;

    public KsNativeAdListener(KsFeedNativeLoader owner) {
        this.owner = owner;
    }

    public final void onError(int code, String msg) {
        this.owner.loader.notifyAdFailed(code, msg);
    }

    public final void onNativeAdLoad(List<KsNativeAd> ads) {
        // A null or empty list fails with 80001, while a list of only null ads produces no
        // callback at all.
        if (ads == null || ads.isEmpty()) {
            owner.loader.notifyAdFailed(80001, "load成功，list为空");
            return;
        }

        // Only the first non-null ad is reported
        for (KsNativeAd nativeAd : ads) {
            if (nativeAd != null) {
                owner.loader.notifyAdSuccess(new KsNativeAdImpl(owner, nativeAd, owner.context, owner.adSlot), owner.adSlot);
                break;
            }
        }
    }
}
