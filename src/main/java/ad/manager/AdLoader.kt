package ad.manager

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.common.AdLog
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import ad.feed.LocalFeedLoader
import ad.feed.LocalFeedAdWrapper
import ad.feed.LocalFeedRenderer
import ad.feed.TtFeedAdRenderer
import ad.feed.TtFeedAdWrapper
import interstitial.InterstitialAdLoader
import interstitial.InterstitialAdRenderer
import interstitial.InterstitialAdWrapper
import interstitial.LocalInterstitialAdLoader
import interstitial.LocalInterstitialAdRenderer
import interstitial.LocalInterstitialAdWrapper
import kotlinx.coroutines.launch
import reward.LocalRewardAdLoader
import reward.LocalRewardAdRenderer
import reward.LocalRewardAdWrapper
import reward.RewardAdLoader
import reward.RewardAdRenderer
import reward.RewardAdWrapper
import splash.LocalSplashAdLoader
import splash.LocalSplashAdRenderer
import splash.LocalSplashAdWrapper
import splash.SplashAdLoader
import splash.SplashAdRenderer
import splash.SplashAdWrapper
import java.util.ArrayList
import java.util.WeakHashMap

/**
 * Single entry point for feed, interstitial, reward and splash ads. Each load checks SDK init,
 * then VIP, then black mode, and uses a pooled ad before starting a fresh load.
 */
object AdLoader {
    /**
     * Resolved on first access. Coroutines launched here follow the process lifecycle, not the
     * host activity's, so a load can finish after its host is gone.
     */
    val scope: LifecycleCoroutineScope by lazy(ProcessScopeProvider)

    /**
     * Searched with findLast, so the most recently added ad of a matching type is used first. An
     * entry is removed once shown, so each pooled ad is rendered at most once.
     */
    val adPool: ArrayList<FeedAd> = ArrayList()

    /**
     * 每个渲染广告的host activity会注册一个AdAutoReleaser，这样AdAutoReleaser就可以知道host activity的生命周期，会在合适的时机（由实现方决定）自动的释放所有通过host attached的广告
     */
    val autoReleaseMap = WeakHashMap<Activity, AdAutoReleaser>()

    /**
     * Creates a releaser only on first use per activity, so lifecycle callbacks are registered
     * once. releaseAll drops the entry again through onRelease, so a later call registers a fresh
     * one.
     */
    fun getAutoReleaser(activity: Activity): AdAutoReleaser {
        return autoReleaseMap.getOrPut(activity) { AdAutoReleaser(activity) }
    }

    /**
     * Renders an ad that is already loaded. Types other than the two feed wrappers are not
     * rendered; only onAdFinished fires for them.
     */
    fun showFeedAd(
        hostActivity: FragmentActivity,
        adContainer: ViewGroup,
        ad: FeedAd,
        onAdShown: (FeedAd, Int, Int) -> Unit,
        onAdFinished: () -> Unit
    ) {
        val autoReleaser = getAutoReleaser(hostActivity)
        val callback = AdShowCallback(onAdShown, autoReleaser, onAdFinished, 0)
        when (ad) {
            is TtFeedAdWrapper -> {
                val ttFeedAdRenderer = TtFeedAdRenderer(adContainer, hostActivity)
                ttFeedAdRenderer.render(ad, callback)
            }

            is LocalFeedAdWrapper -> {
                val localFeedRenderer = LocalFeedRenderer(adContainer, hostActivity)
                localFeedRenderer.render(ad, callback)
            }

            else -> onAdFinished()
        }
    }

    /**
     * @param hostActivity ad进行render时依附的宿主activity
     * @param adContainer 会将渲染的广告展示在这个view里
     * @param onAdLoaded ad加载成功回调，如果ad加载失败此回调不会触发
     * @param onAdShown ad渲染成功回调，如果ad渲染失败此回调不会触发
     * @param onAdFinished ad渲染完成回调，如果渲染失败了，或者渲染失败后或者渲染完成后完成表现形式后，此回调都会触发
     */
    fun loadFeedAd(
        hostActivity: FragmentActivity,
        adContainer: ViewGroup,
        onAdLoaded: (FeedAd) -> Unit,
        onAdShown: (FeedAd, Int, Int) -> Unit,
        onAdFinished: () -> Unit
    ) {
        // Every early exit still calls onAdFinished, so callers waiting on it always continue.
        if (!CjAdSdk.isInitialized()) {
            AdLog.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
            onAdFinished()
            return
        }

        // VIP users get no ad, and the finish callback fires as if one had been shown.
        if (CjAdSdk.isVip) {
            AdLog.log("CJAdSdk.AdLoad", "load feed ad , isVip true , skip load ad.}")
            onAdFinished()
            return
        }
        val isNotBlack = CjAdSdk.isNotBlack()
        if (isNotBlack) {
            // The SDK path needs a measured container. If the container is not laid out yet, the
            // action is posted to its queue so it runs after the pending layout.
            val loadSdkFeed = FeedAdLayoutAction(onAdLoaded, onAdShown, onAdFinished)
            if (adContainer.isLaidOut) {
                loadSdkFeed(hostActivity, adContainer)
            } else {
                adContainer.post {
                    loadSdkFeed(hostActivity, adContainer)
                }
            }
            return
        } else {
            AdLog.log(
                "CJAdSdk.AdLoad",
                "load local feed ad , isVip ${CjAdSdk.isVip}, isBlack ${AdConfigCache.isBlack}"
            )
            val autoReleaser = getAutoReleaser(hostActivity)
            val loader = LocalFeedLoader()
            val renderer = LocalFeedRenderer(adContainer, hostActivity)
            val callback = AdShowCallback(onAdShown, autoReleaser, onAdFinished, 2)
            // A pooled local ad is used before any load. It leaves the pool only after show
            // returns.
            adPool.findLast { it is LocalFeedAdWrapper }?.let {
                AdLog.log("CJAdSdk.AdLoad", "load ad success from adPool. ")
                onAdLoaded(it)
                renderer.show(it, callback)
                adPool.remove(it)
                // This return leaves loadFeedAd itself, not only the let block, so no fresh load
                // starts.
                return
            }
            AdLog.log("CJAdSdk.AdLoad", "start to load ad . ")
            // lifecycleScope dispatches on the main thread, so the callbacks and rendering below
            // run there.
            scope.launch {
                // start load
                val result = loader.load(hostActivity)
                if (result is AdSuccess) {
                    AdLog.log("CJAdSdk.AdLoad", "load ad success, start to render. ")
                    onAdLoaded(result.ad)
                    renderer.show(result.ad, callback)
                } else {
                    AdLog.log("CJAdSdk.AdLoad", "load ad failure. ")
                    // On failure onAdLoaded and onAdShown never fire; only onAdFinished does.
                    onAdFinished()
                }
            }
            return
        }
    }

    /**
     * 使用默认回调调用[loadFeedAd]，如果这些回调不需要自定义，可以使用这个方法。
     */
    fun loadFeedAdWithDefaults(
        hostActivity: FragmentActivity,
        adContainer: FrameLayout
    ) = loadFeedAd(
        hostActivity,
        adContainer,
        AdCallbackDispatcher.adLoaded,
        DefaultShownActions.feedAdShown,
        DefaultActions.feedAdFinished
    )


    /**
     * @param hostActivity ad进行render时依附的宿主activity
     * @param onAdLoaded ad加载成功回调，如果ad加载失败此回调不会触发
     * @param onAdShow ad渲染成功回调，如果ad渲染失败此回调不会触发
     * @param onAdFinished ad渲染完成回调，如果渲染失败了，或者渲染失败后或者渲染完成后完成表现形式后，此回调都会触发
     */
    fun loadInterstitialAd(
        hostActivity: Activity,
        onAdLoaded: (FeedAd) -> Unit = AdCallbackDispatcher.adLoaded,
        onAdShow: () -> Unit = DefaultActions.interstitialAdShow,
        onAdFinished: () -> Unit = DefaultActions.interstitialAdFinished,
    ) {
        if (!CjAdSdk.isInitialized()) {
            AdLog.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
            onAdFinished()
            return
        }

        if (CjAdSdk.isVip) {
            AdLog.log("CJAdSdk.AdLoad", "load interstitial ad , isVip true , skip load ad.}")
            onAdFinished()
            return
        }
        val isNotBlack = CjAdSdk.isNotBlack()
        // Black mode serves local interstitials. The other branch is the SDK path, which can also
        // take ads added by preloadInterstitialJob.
        if (!isNotBlack) {
            AdLog.log("CJAdSdk.AdLoad", "in black mode, start to load local InterstitialAd")
            val loader = LocalInterstitialAdLoader()
            val renderer = LocalInterstitialAdRenderer(hostActivity)
            val callback = InterstitialCallback(onAdShow, onAdFinished)
            adPool.findLast { it is LocalInterstitialAdWrapper }?.let {
                AdLog.log("CJAdSdk.AdLoad", "load ad success from adPool. ")
                onAdLoaded(it)
                renderer.show(it, callback)
                adPool.remove(it)
                return
            }
            AdLog.log("CJAdSdk.AdLoad", "start to load ad . ")
            scope.launch {
                // start load
                val result = loader.load(hostActivity)
                if (result is AdSuccess) {
                    AdLog.log("CJAdSdk.AdLoad", "load ad success, start to render. ")
                    onAdLoaded(result.ad)
                    renderer.show(result.ad, callback)
                } else {
                    AdLog.log("CJAdSdk.AdLoad", "load ad failure. ")
                    onAdFinished()
                }
            }
        } else {
            val loader = InterstitialAdLoader()
            val renderer = InterstitialAdRenderer(hostActivity)
            // SDK interstitials reuse SplashCallback with kind 0, while loadSplashAd passes 1 and
            // 2.
            val callback = SplashCallback(0, hostActivity, onAdShow, onAdFinished)
            // preloadInterstitialJob puts InterstitialAdWrapper results here, so a preloaded ad is
            // shown without waiting for a load.
            adPool.findLast { it is InterstitialAdWrapper }?.let {
                AdLog.log("CJAdSdk.AdLoad", "load ad success from adPool. ")
                onAdLoaded(it)
                renderer.show(it, callback)
                adPool.remove(it)
                return
            }
            AdLog.log("CJAdSdk.AdLoad", "start to load ad . ")
            scope.launch {
                // start load
                val result = loader.load(hostActivity)
                if (result is AdSuccess) {
                    AdLog.log("CJAdSdk.AdLoad", "load ad success, start to render. ")
                    onAdLoaded(result.ad)
                    renderer.show(result.ad, callback)
                } else {
                    AdLog.log("CJAdSdk.AdLoad", "load ad failure. ")
                    onAdFinished()
                }
            }
        }
    }

    /**
     * @param hostActivity ad进行render时依附的宿主activity
     * @param onAdShow ad展示回调
     * @param onAdApply 触发激励时回调，vip用户会直接触发
     * @param onAdRevoked 激励无效时回调，sdk未初始化时以0触发
     */
    fun loadRewardAd(
        hostActivity: Activity,
        onAdShow: () -> Unit,
        onAdApply: () -> Unit,
        onAdRevoked: (Int) -> Unit
    ) {
        if (!CjAdSdk.isInitialized()) {
            AdLog.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
            // Unlike the other loaders, an uninitialised SDK revokes the reward with code 0
            // instead of finishing.
            onAdRevoked(0)
            return
        }
        if (CjAdSdk.isVip) {
            AdLog.log("CJAdSdk.AdLoad", "load reward ad , isVip true , skip load ad.}")
            // VIP users are granted the reward at once, without seeing an ad.
            onAdApply()
            return
        }
        val isNotBlack = CjAdSdk.isNotBlack()

        if (!isNotBlack) {
            AdLog.log(
                "CJAdSdk.AdLoad",
                "Ad will not load, isVip ${CjAdSdk.isVip}, isBlack ${AdConfigCache.isBlack}"
            )
            val loader = LocalRewardAdLoader()
            val renderer = LocalRewardAdRenderer(hostActivity)
            val callback = RewardCallback(onAdApply, onAdRevoked, onAdShow)
            adPool.findLast { it is LocalRewardAdWrapper }?.let {
                AdLog.log("CJAdSdk.AdLoad", "load ad success from adPool. ")
                renderer.show(it, callback)
                adPool.remove(it)
                return
            }
            AdLog.log("CJAdSdk.AdLoad", "start to load ad . ")
            scope.launch {
                // start load
                val result = loader.load(hostActivity)
                if (result is AdSuccess) {
                    AdLog.log("CJAdSdk.AdLoad", "load ad success, start to render. ")
                    renderer.show(result.ad, callback)
                } else {
                    AdLog.log("CJAdSdk.AdLoad", "load ad failure. ")
                    // A failed local load still grants the reward, whereas a failed SDK load below
                    // revokes it.
                    onAdApply()
                }
            }
        } else {
            val loader = RewardAdLoader()
            val renderer = RewardAdRenderer(hostActivity)
            val callback = RewardShowCallback(hostActivity, onAdShow, onAdApply, onAdRevoked)
            adPool.findLast { it is RewardAdWrapper }?.let {
                AdLog.log("CJAdSdk.AdLoad", "load ad success from adPool. ")
                renderer.show(it, callback)
                adPool.remove(it)
                return
            }
            AdLog.log("CJAdSdk.AdLoad", "start to load ad . ")
            scope.launch {
                // start load
                val result = loader.load(hostActivity)
                if (result is AdSuccess) {
                    AdLog.log("CJAdSdk.AdLoad", "load ad success, start to render. ")
                    renderer.show(result.ad, callback)
                } else {
                    AdLog.log("CJAdSdk.AdLoad", "load ad failure. ")
                    // Revokes with code 0, the same code as the uninitialised case.
                    onAdRevoked(0)
                }
            }
        }
    }

    /**
     * 使用默认的onAdShow回调调用[loadRewardAd]，如果这个回调不需要自定义，可以使用这个方法。
     */
    fun loadRewardAdSimple(
        hostActivity: Activity,
        onAdApply: () -> Unit,
        onAdRevoked: (Int) -> Unit
    ) = loadRewardAd(hostActivity, DefaultActions.rewardAdShow, onAdApply, onAdRevoked)


    /**
     * @param hostActivity ad进行render时依附的宿主activity
     * @param adContainer 会将渲染的广告展示在这个view里
     * @param showCtrlAd 仅在非black模式下传给广告加载器
     * @param onAdLoaded ad加载成功回调，如果ad加载失败此回调不会触发
     * @param onAdShown ad渲染成功回调，如果ad渲染失败此回调不会触发
     * @param onAdFinished ad渲染完成回调，如果渲染失败了，或者渲染失败后或者渲染完成后完成表现形式后，此回调都会触发
     */
    fun loadSplashAd(
        hostActivity: Activity,
        adContainer: FrameLayout,
        showCtrlAd: Boolean = false,
        onAdLoaded: (FeedAd) -> Unit,
        onAdShown: () -> Unit,
        onAdFinished: () -> Unit
    ) {
        if (!CjAdSdk.isInitialized()) {
            AdLog.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
            onAdFinished()
            return
        }
        if (CjAdSdk.isVip) {
            AdLog.log("CJAdSdk.AdLoad", "load splash ad , isVip true , skip load ad.}")
            onAdFinished()
            return
        }
        val isNotBlack = CjAdSdk.isNotBlack()

        // Local splash uses callback kind 1 and SDK splash uses kind 2.
        if (!isNotBlack) {
            AdLog.log("CJAdSdk.AdLoad", "in black mode, start to load local SplashAd")
            val loader = LocalSplashAdLoader()
            val renderer = LocalSplashAdRenderer(adContainer, hostActivity)
            val callback = SplashCallback(1, hostActivity, onAdShown, onAdFinished)
            adPool.findLast { it is LocalSplashAdWrapper }?.let {
                AdLog.log("CJAdSdk.AdLoad", "load ad success from adPool. ")
                onAdLoaded(it)
                renderer.show(it, callback)
                adPool.remove(it)
                return
            }
            AdLog.log("CJAdSdk.AdLoad", "start to load ad . ")
            scope.launch {
                // start load
                val result = loader.load(hostActivity)
                if (result is AdSuccess) {
                    AdLog.log("CJAdSdk.AdLoad", "load ad success, start to render. ")
                    onAdLoaded(result.ad)
                    renderer.show(result.ad, callback)
                } else {
                    AdLog.log("CJAdSdk.AdLoad", "load ad failure. ")
                    onAdFinished()
                }
            }
        } else {
            // showCtrlAd reaches only this SDK loader and is ignored in black mode.
            val loader = SplashAdLoader(adContainer, showCtrlAd)
            val renderer = SplashAdRenderer(adContainer)
            val callback = SplashCallback(2, hostActivity, onAdShown, onAdFinished)
            adPool.findLast { it is SplashAdWrapper }?.let {
                AdLog.log("CJAdSdk.AdLoad", "load ad success from adPool. ")
                onAdLoaded(it)
                renderer.show(it, callback)
                adPool.remove(it)
                return
            }
            AdLog.log("CJAdSdk.AdLoad", "start to load ad . ")
            scope.launch {
                // start load
                val result = loader.load(hostActivity)
                if (result is AdSuccess) {
                    AdLog.log("CJAdSdk.AdLoad", "load ad success, start to render. ")
                    onAdLoaded(result.ad)
                    renderer.show(result.ad, callback)
                } else {
                    AdLog.log("CJAdSdk.AdLoad", "load ad failure. ")
                    onAdFinished()
                }
            }
        }
    }

    /**
     * runOnUiThread lets callers on any thread show the toast. It runs at once if already on the
     * UI thread.
     */
    fun showToast(hostActivity: Activity, message: String) {
        hostActivity.runOnUiThread {
            Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
