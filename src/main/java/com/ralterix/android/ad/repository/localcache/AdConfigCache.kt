package com.ralterix.android.ad.repository.localcache

/** Ad settings from the ad server, kept across starts. */
object AdConfigCache {
    /** The app's business (sub-channel) id at the ad server; empty until the config arrives. */
    var businessId: String by mmkvString("cj_ad_business_id")

    /** The ad server's reason code for a black device. */
    var blackType: String by mmkvString("cj_ad_black_type")

    /** The ad server marked this device black: it gets the app's own (local) ads, not SDK ads. */
    var isBlack: Boolean by mmkvBoolean("cj_ad_is_black")
}
