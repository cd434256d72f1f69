package bean

import ad.manager.FeedAd

/** An ad row of a list: the row's ad once loaded, and where its load stands. */
class AdBean {
    var feedAd: FeedAd? = null
    var isLoaded = false
    var isLoading = false
    var isReset = false
    var isFailed = false
    var isClosed = false
}
