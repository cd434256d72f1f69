/*
 * Receives feed ad results for a KsFeedNativeLoader and reports errors to the owner's loader. It
 * wraps the first non-null ad in a KsFeedAdImpl, then either posts its handling as an AdRunnable
 * or handles it at once, depending on owner.async.
 */
package taltevex;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class KsFeedAdListener implements KsLoadManager.FeedAdListener {
    public final KsFeedNativeLoader owner;

    public KsFeedAdListener(KsFeedNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String msg) {
        this.owner.loader.notifyAdFailed(code, msg);
    }

    @Override
    public final void onFeedAdLoad(List<KsFeedAd> ads) {
        // A null or empty list is reported as failure 80001. A list holding only nulls reports
        // nothing.
        if (ads == null || ads.isEmpty()) {
            owner.loader.notifyAdFailed(80001, "load成功，list为空");
            return;
        }

        // Only the first non-null ad is used
        for (KsFeedAd ksFeedAd : ads) {
            if (ksFeedAd == null) {
                continue;
            }
            KsFeedAdImpl feedAd = new KsFeedAdImpl(owner, ksFeedAd, owner.context, owner.adSlot);
            if (owner.async) {
                KsAdUtils.post(new AdRunnable(feedAd, 2));
            } else {
                feedAd.handleLoaded();
            }
            break;
        }
    }
}
