package ad.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ui.common.AdLog
import app.ui.common.ViewUtils

/**
 * 跟随host activity的生命周期，在合适的时机替页面释放通过host添加的广告
 */
class AdAutoReleaser(
    val host: Activity,
) : Application.ActivityLifecycleCallbacks {
    /**
     * Removes the host from AdLoader.autoReleaseMap when releaseAll finishes.
     */
    val onRelease: (Activity) -> Unit = AdCallbackDispatcher.releaseHost

    /**
     * Keyed by request id, so a second ad with the same id replaces the first without destroying
     * it.
     */
    val adCache: HashMap<String, FeedAd> = HashMap()


    init {
        // Callbacks arrive for every activity in the application; shouldReleaseFor filters them
        // down to host.
        host.application.registerActivityLifecycleCallbacks(this)
    }

    fun addAd(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdAutoRelease", "add ad ${ad.getRequestId()} to adCache , host ${host.javaClass.name}")
        adCache[ad.getRequestId()] = ad
    }

    fun removeAd(ad: FeedAd) {
        AdLog.log("CJAdSdk.AdAutoRelease", "remove ad ${ad.getRequestId()} , host ${host.javaClass.name}")
        adCache.remove(ad.getRequestId())
    }

    /**
     * Views are released before destroy. Unregistering and the map removal make each releaser run
     * at most once.
     */
    fun releaseAll() {
        adCache.values.forEach { ad ->
            ad.getAdView()?.let { ViewUtils.releaseView(it) }
            AdLog.log("CJAdSdk.AdAutoRelease", "release ad ${ad.getRequestId()} , host ${host.javaClass.name}")
            ad.destroy()
        }
        adCache.clear()
        AdLog.log("CJAdSdk.AdAutoRelease", "all ad released, unregisterActivityLifecycleCallbacks.")
        host.application.unregisterActivityLifecycleCallbacks(this)
        onRelease(host)
    }

    /**
     * Started and save-state release only for the host and only while the user is VIP; destroyed
     * releases the host's ads for every user.
     */
    fun shouldReleaseFor(activity: Activity): Boolean {
        if (activity != host) {
            // 不是当前的host activity
            return false
        }

        if (!CjAdSdk.isVip) {
            // 用户不是vip
            return false
        }

        return true
    }


    // region ActivityLifecycleCallbacks
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * Started, save-state and destroyed can all trigger a release, and the first one wins because
     * releaseAll unregisters.
     */
    override fun onActivityStarted(activity: Activity) {
        if (shouldReleaseFor(activity)) {
            AdLog.log("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} onActivityStarted called, start to release ad.")
            releaseAll()
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (shouldReleaseFor(activity)) {
            AdLog.log("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} onActivitySaveInstanceState called, start to release ad.")
            releaseAll()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == host) {
            AdLog.log("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} onActivityDestroyed called, start to release ad.")
            releaseAll()
        }
    }
    // endregion
}
