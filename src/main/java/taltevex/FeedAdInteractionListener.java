/*
 * Forwards click, show and dislike events from a feed ad to the owning KsFeedAdImpl's mGMAd as
 * call codes 1009, 1008 and 1014, and ignores the download-tips dialog callbacks.
 */
package taltevex;

import com.bykv.vk.openvk.api.proto.Caller;
import com.kwad.sdk.api.KsFeedAd;

public final class FeedAdInteractionListener implements KsFeedAd.AdInteractionListener {
    public final KsFeedAdImpl feedAd;

    public FeedAdInteractionListener(KsFeedAdImpl feedAd) {
        this.feedAd = feedAd;
    }

    public void onAdClicked() {
        Caller gmAd;
        // The field is read once into a local, so the null check and the call use the same
        // reference; when it is null, the event is dropped.
        if ((gmAd = feedAd.mGMAd) != null) {
            gmAd.call(1009, null, Void.class);
        }
    }

    public void onAdShow() {
        Caller gmAd;
        if ((gmAd = feedAd.mGMAd) != null) {
            gmAd.call(1008, null, Void.class);
        }
    }

    public void onDownloadTipsDialogDismiss() {
    }

    public void onDownloadTipsDialogShow() {
    }

    public void onDislikeClicked() {
        Caller gmAd;
        if ((gmAd = feedAd.mGMAd) != null) {
            gmAd.call(1014, null, Void.class);
        }

    }
}
