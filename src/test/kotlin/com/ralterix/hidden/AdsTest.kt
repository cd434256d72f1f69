package com.ralterix.hidden

import ad.manager.AdLoader
import ad.manager.AdHost
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.dialog.PrivacyManager
import com.ralterix.android.ad.activity.AdWebViewActivity
import com.ralterix.android.ad.activity.LocalRewardActivity
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import bean.AdBean
import com.ralterix.hidden.ui.AddApplicationActivity
import com.ralterix.hidden.ui.LauncherActivity
import com.ralterix.hidden.ui.main.MainFragment
import navigation.JumpUtils
import org.koin.core.context.GlobalContext
import com.ralterix.hidden.ui.main.MainActivity
import com.ralterix.hidden.ui.xhide.XhideMainFragment
import com.xnxzmkj.xhide.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Ads from the app's start: SDK "no ad" on a normal device, the server's local ads on a black one, none for VIP. */
class AdsTest : AppTest() {

    @Before
    fun normalDevice() {
        backend.ads.black = false
        backend.ads.brokenImages = false
        backend.received.clear()
        AdHost.vipEnabled = false
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** A local interstitial is up. A test that starts one waits for it: a load still on its way would end in the next test. */
    private fun interstitialShown() = dialog()?.let { it.isShowing && it.findViewById<View>(R.id.iv_close) != null } == true

    private fun called(path: String) = backend.received.filter { it.path == path }

    /** A start from the launcher (consent on the first); the ad server's black status has been asked. */
    private fun launch(): LauncherActivity {
        backend.received.clear()
        val consent = !AdLocalCache.isPrivacyAgree
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        if (consent) {
            // The privacy dialog itself: a dialog that the previous test's late work shows may be the latest.
            ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.must_privacy_tv) != null }
                .findViewById<View>(R.id.must_agree_any).performClick()
            idle(600)
        }
        waitFor { called("/ad/reportBlackStatus").isNotEmpty() }
        return launcher
    }

    /** The second start on a device the server marks black (the first learns it). */
    private fun blackStart(): LauncherActivity {
        backend.ads.black = true
        shadowOf(launch()).nextStartedActivity
        waitFor { AdConfigCache.isBlack }
        return launch()
    }

    /** MainActivity after the local splash of a black device was skipped. */
    private fun blackMain(tabs: String = "xhide"): ActivityController<MainActivity> {
        val launcher = blackStart()
        GlobalContext.get().setProperty("homeTabs", tabs)
        waitFor { launcher.findViewById<View>(R.id.tv_skip) != null }
        launcher.findViewById<View>(R.id.tv_skip).performClick()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
    }

    private fun MainActivity.home() = supportFragmentManager.findFragmentByTag("tab0") as XhideMainFragment

    @Test
    fun normalDeviceGetsNoAdAndEveryFlowGoesOn() {
        val main = next<MainActivity>(launch())
        val black = called("/ad/reportBlackStatus").single().fields
        assertEquals("xhide-01", black["businessId"])
        assertEquals("0", black["isBlack"])
        assertFalse(black["oaid"].isNullOrEmpty())
        // Start-up workflow: privacy agreed → VIP offer; "watch a video" gets no ad: nothing unlocked, no ad shown.
        val offer = dialog()!!
        offer.findViewById<View>(R.id.must_cancel_any).performClick()
        idle()
        assertTrue(offer.isShowing)
        offer.findViewById<View>(R.id.must_close_any).performClick()
        assertFalse(offer.isShowing)
        idle()
        assertEquals(1, ShadowLog.getLogsForTag("CJAdSdk.WorkFlow").count { it.msg == "work flow finished." })
        assertEquals(offer, dialog())
        assertEquals(0, main.home().mDataBinding.flAd.childCount)
        // The offer shows once.
        ShadowDialog.reset()
        next<MainActivity>(launch())
        assertNull(dialog())
        assertTrue(called("/ad/localFeed").isEmpty() && called("/ad/localInsert").isEmpty())
    }

    @Test
    fun blackDeviceShowsTheLocalSplashThenGoesOn() {
        val launcher = blackStart()
        val container = launcher.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        waitFor { container.findViewById<View>(R.id.tv_skip) != null }
        assertEquals("splash", called("/ad/localInsert").single().fields["adType"])
        assertNull(shadowOf(launcher).nextStartedActivity)
        container.findViewById<View>(R.id.iv_image).performClick()
        assertEquals("https://www.example.com/ad/splash", shadowOf(launcher).nextStartedActivity.getStringExtra("url"))
        container.findViewById<View>(R.id.tv_skip).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun blackDeviceGetsLocalInterstitialsAndFeedAdAndADestroyedHostReleasesThem() {
        val controller = blackMain()
        val main = controller.get()
        // VIP offer closed → the local interstitial.
        dialog()!!.findViewById<View>(R.id.must_close_any).performClick()
        waitFor { interstitialShown() }
        val insert = dialog()!!
        insert.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(insert.isShowing)
        // The local feed ad in the home container: two pictures; a tap opens its web page.
        val container = main.home().mDataBinding.flAd
        waitFor { container.findViewById<ImageView>(R.id.iv_2)?.drawable != null }
        assertNotNull(container.findViewById<ImageView>(R.id.iv_1).drawable)
        container.getChildAt(0).performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(AdWebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.example.com/ad/feed", web.getStringExtra("url"))
        // Close → the reason dialog → the container empties.
        container.findViewById<View>(R.id.iv_close).performClick()
        dialog()!!.findViewById<View>(R.id.tv3).performClick()
        assertEquals(0, container.childCount)
        // The first switch to a tab shows a local interstitial too.
        main.mDataBinding.llTabBar.getChildAt(1).performClick()
        waitFor { dialog() != insert && dialog()?.findViewById<View>(R.id.iv_close) != null }
        // Shown ads are reported; reaching the activation rule (one loaded ad) reports the activation.
        waitFor { called("/ad/reportAdStatus").size >= 2 && called("/ad/reportActive").isNotEmpty() }
        // A destroyed host releases its ads (its releaser goes).
        assertNotNull(AdLoader.autoReleaseMap[main])
        controller.pause().stop().destroy()
        assertNull(AdLoader.autoReleaseMap[main])
    }

    /** The add-app screen reached from the banner home on a black device, and its ad row. */
    private fun addScreenAdRow(): Pair<AddApplicationActivity, Int> {
        install("com.example.alpha", "Alpha")
        val main = blackMain("banner").get()
        val home = main.supportFragmentManager.findFragmentByTag("tab0") as MainFragment
        waitFor { home.appAdapter.itemCount == 1 }
        home.mDataBinding.mustRecyclerView.row(0).performClick()
        val add = started(main, AddApplicationActivity::class.java)
        waitFor { add.mAdapter.items.any { it is AdBean } }
        return add to add.mAdapter.items.indexOfFirst { it is AdBean }
    }

    @Test
    fun blackDeviceShowsTheLocalFeedAdInAListRow() {
        val (add, row) = addScreenAdRow()
        waitFor { add.mDataBinding.recyclerView.row(row).findViewById<ImageView>(R.id.iv_2)?.drawable != null }
        assertNotNull((add.mAdapter.items[row] as AdBean).feedAd)
    }

    @Test
    fun aLocalFeedAdWhosePictureFailsEndsTheRowsLoad() {
        backend.ads.brokenImages = true
        // The failed download is the load's own error: nothing reaches the thread's uncaught handler (a crash on a phone).
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val (add, row) = addScreenAdRow()
            val bean = add.mAdapter.items[row] as AdBean
            add.mDataBinding.recyclerView.row(row)
            waitFor { bean.isFailed }
            idle(500)
            assertNull(add.mDataBinding.recyclerView.row(row).findViewById<View>(R.id.iv_2))
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(listOf<Throwable>(), uncaught)
    }

    /** The VIP offer's "watch a video" on a black device: the local reward page, as Android starts it. */
    private fun localReward(): ActivityController<LocalRewardActivity> {
        val main = blackMain().get()
        dialog()!!.findViewById<View>(R.id.must_cancel_any).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LocalRewardActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LocalRewardActivity::class.java, intent).setup()
    }

    @Test
    fun blackDeviceLocalRewardIsGrantedAfterTheCountdown() {
        val reward = localReward().get()
        // Closing early asks first; watching on resumes the countdown.
        reward.findViewById<View>(R.id.iv_close).performClick()
        assertEquals("观看视频15s后即可获得奖励", dialog()!!.findViewById<TextView>(R.id.tv_tip).text.toString())
        dialog()!!.findViewById<View>(R.id.tv_continue).performClick()
        idle(5_000)
        // Back on the question watches on too.
        reward.findViewById<View>(R.id.iv_close).performClick()
        dialog()!!.cancel()
        idle(10_000)
        reward.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(reward.isFinishing)
        assertEquals("感谢支持", ShadowToast.getTextOfLatestToast())
        // The workflow went on to the interstitial.
        waitFor { interstitialShown() }
    }

    @Test
    fun aLocalRewardGivenUpGrantsNothingAndTheWorkflowGoesOnOnceTheOfferIsClosed() {
        val controller = localReward()
        val offer = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.must_close_any) != null }
        controller.get().findViewById<View>(R.id.iv_close).performClick()
        dialog()!!.findViewById<View>(R.id.tv_give_up).performClick()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        idle(500)
        assertTrue(offer.isShowing && called("/ad/localInsert").none { it.fields["adType"] == "insert" })
        offer.findViewById<View>(R.id.must_close_any).performClick()
        waitFor { interstitialShown() }
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aQuickAppTargetWithoutItsEngineIsToldAsAFailedJump() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(host.application).checkActivities(true)
        JumpUtils.openTarget(host, "3", "com.example.quick")
        assertEquals("跳转失败，请尝试进入应用商店下载应用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVipUserGetsNoAds() {
        startApp()
        backend.setVip(user().currentUser().id)
        // Black from the next start's check on (this start's answer is in).
        waitFor { called("/ad/reportBlackStatus").isNotEmpty() }
        val settled = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > settled }
        backend.ads.black = true
        val main = startApp()
        waitFor { PrivacyManager.isVip && AdConfigCache.isBlack }
        backend.received.clear()
        // Tab switches (interstitial) and the My tab (feed ad): nothing is asked for, nothing shows.
        main.mDataBinding.llTabBar.getChildAt(1).performClick()
        val my = main.myTab()
        idle()
        assertTrue(called("/ad/localFeed").isEmpty() && called("/ad/localInsert").isEmpty())
        assertEquals(0, my.mDataBinding.mustAdFl.childCount)
    }
}
