package com.ralterix.android.ad.repository.model

import com.xnxzmkj.xhide.R

/**
 * A local feed ad from the ad server: a top and a bottom picture ([topUrl], [url]) and where a tap
 * goes ([jumpType] "1" web page, "2" app, "3" quick app; [jumpUrl]).
 */
class FeedBean(
    val topUrl: String? = null,
    val url: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null
) {
    /** The template shown between the two pictures. */
    val layoutRes: Int
        get() = R.layout.layout_local_feed_template
}
