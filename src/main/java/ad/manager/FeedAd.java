package ad.manager;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * One loaded ad of any kind (feed, interstitial, reward, splash; SDK or local). Written in Java so
 * Kotlin callers read {@code adView} as a property.
 */
public interface FeedAd {
    /** Id given when the ad was loaded; AdAutoReleaser keys the ad by it. */
    String getRequestId();

    /** Frees what the ad holds in the SDK. */
    void destroy();

    /** The rendered ad view, or null while the ad has none. */
    @Nullable
    View getAdView();
}
