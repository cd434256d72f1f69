/*
 * Runs the VIP purchase flow against the test backend: a phone user's VIP screen with three plans,
 * the agreement checkbox gate, WeChat and Alipay answers, and the need-VIP import gate. Across
 * these tests, PrivacyManager.isVip turns true only after backend.setVip, and a client-side pay
 * success alone leaves it false. PayTask.resultStatus is a static answer shared by all tests, set
 * back after each one. Each test uses its own phone number, so orders() shows only that test's
 * orders.
 */
package com.ralterix.hidden

import android.view.View
import android.widget.TextView
import app.dialog.PrivacyManager
import app.dialog.TimeHolder
import com.alipay.sdk.app.PayTask
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.VipActivity
import com.ralterix.hidden.ui.main.MainActivity
import com.ralterix.hidden.ui.main.MainFragment
import com.ralterix.hidden.ui.main.PictureBackupFragment
import com.ralterix.hidden.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.xnxzmkj.xhide.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** VIP: plans, purchase agreement, orders that stay unpaid, the need-VIP gate and the VIP state. */
class VipTest : AppTest() {

    @After
    fun unpaid() {
        // Sets the static Alipay answer back after every test, so the success status set in one
        // test does not reach the next.
        PayTask.resultStatus = "6001"
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** A phone user's VIP screen, opened from the My tab's VIP row, its plans loaded. */
    private fun vipScreen(phone: String): VipActivity {
        val main = phoneUser(phone)
        main.myTab().mDataBinding.mustVipAny.performClick()
        // The screen is returned only once the plan adapter holds its three plans.
        return next<VipActivity>(main).also { vip -> waitFor { vip.mAdapter.itemCount == 3 } }
    }

    /**
     * Orders are joined to users by id and kept only for the user with this mobile number.
     */
    private fun orders(phone: String) = backend.orders().filter { o -> backend.users().any { it.id == o.userId && it.mobile == phone } }

    /**
     * Null when no plan is selected, as with an index past the list end.
     */
    private fun VipActivity.selectedTitle() = mAdapter.selectedBean()?.title

    @Test
    fun plansAreListedAndTheTabsMoveTheSelection() {
        val vip = vipScreen("13900000001")
        assertEquals("连续包月", vip.selectedTitle())
        // The pay button shows the price of the plan selected by default.
        assertEquals("立即开通 ¥18.00", vip.mDataBinding.tvPay.text.toString())
        assertTrue(vip.mDataBinding.tvAgreement.text.contains("《自动续费协议》"))
        vip.mDataBinding.tabSecond.performClick()
        assertEquals("年度会员", vip.selectedTitle())
        vip.mDataBinding.tabFirst.performClick()
        // The first tab moves off the renewing plan.
        assertEquals("年度会员", vip.selectedTitle())
        // The clicked row is looked up by layout position, which needs the list laid out first.
        idle(100)
        // Selecting position 2 changes the pay text to that plan's price.
        vip.mDataBinding.rvVip.layoutManager!!.findViewByPosition(2)!!.performClick()
        assertEquals("立即开通 ¥198.00", vip.mDataBinding.tvPay.text.toString())
    }

    @Test
    fun payingWithoutTheTickAsksForTheAgreementFirst() {
        val vip = vipScreen("13900000002")
        // With the box unticked, pay opens the agreement dialog: disagree closes it and leaves the
        // box unticked, and agree ticks the box and goes on to place the order.
        vip.mDataBinding.tvPay.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.must_content_tv).text.contains("《会员服务协议》"))
        dialog.findViewById<View>(R.id.must_disagree_any).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(vip.mDataBinding.mustCheckBox.isChecked)
        vip.mDataBinding.tvPay.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.must_agree_any).performClick()
        assertTrue(vip.mDataBinding.mustCheckBox.isChecked)
        idle(600)
        waitFor { orders("13900000002").isNotEmpty() }
        // The order placed for the default selection records plan id 1.
        assertEquals(1, orders("13900000002").single().planId)
        // An index out of the list is no plan.
        vip.mAdapter.selectedIndex = 9
        vip.mDataBinding.tvPay.performClick()
        assertEquals("发起支付失败，商品信息有误", toast())
    }

    @Test
    fun wechatAndAlipayPaymentsAnswerUnpaidAndTheUserStaysNonVip() {
        val vip = vipScreen("13900000003")
        // Ticking the box directly skips the agreement dialog.
        vip.mDataBinding.mustCheckBox.isChecked = true
        vip.mDataBinding.tvPay.performClick()
        // Pay type "1" is the request the default WeChat choice sends; after switching to Alipay,
        // the next order records "2".
        waitFor { backend.received.any { it.path == "/order/payment" && it.fields["pay_type"] == "1" } }
        // No WeChat app here: WeChat Pay answers a cancel.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, wechatAnswer(WXPayEntryActivity::class.java, PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })).setup()
        waitFor { toast() == "取消支付" }
        vip.mDataBinding.tvPayAlipay.performClick()
        vip.mDataBinding.tvPay.performClick()
        waitFor { toast() == "用户中途取消" }
        // Both attempts leave orders, in the order they were made, while the screen stays open and
        // the user stays non-VIP.
        assertEquals(listOf("1", "2"), orders("13900000003").map { it.payType })
        assertFalse(vip.isFinishing)
        assertFalse(PrivacyManager.isVip)
        assertEquals("开通会员解锁更多功能", vip.mDataBinding.tvVipState.text)
    }

    @Test
    fun aPaySuccessTheServerDoesNotConfirmGrantsNothing() {
        val vip = vipScreen("13900000004")
        // A PayResp with its default errCode counts as success on the client: a toast and the VIP
        // screen finishing, but no VIP, since the backend never marked the user.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, wechatAnswer(WXPayEntryActivity::class.java, PayResp())).setup()
        waitFor { vip.isFinishing }
        assertEquals("支付成功", toast())
        waitFor { !PrivacyManager.isVip }
    }

    @Test
    fun alipaySuccessLoadsTheVipTheServerGranted() {
        val vip = vipScreen("13900000005")
        // The server marks the user VIP before the Alipay success, so the state text and the
        // stored user follow the server.
        backend.setVip(user().currentUser().id)
        PayTask.resultStatus = "9000"
        vip.mDataBinding.mustCheckBox.isChecked = true
        vip.mDataBinding.tvPayAlipay.performClick()
        vip.mDataBinding.tvPay.performClick()
        waitFor { vip.mDataBinding.tvVipState.text == "您已是会员" }
        waitFor { user().currentUser().is_vip == true }
        assertTrue(PrivacyManager.isVip)
    }

    @Test
    fun needVipGateStaysClosedUntilTheServerMarksTheUserVip() {
        val main = phoneUser("13900000006", "banner")
        // Selects tab 1, taps import and returns the dialog's must_cancel_any control, or null
        // when no dialog has been shown.
        fun MainActivity.tapImport(): View? {
            selectTab(1)
            (supportFragmentManager.findFragmentByTag("tab1") as PictureBackupFragment).mDataBinding.mustImportAny.performClick()
            return ShadowDialog.getLatestDialog()?.findViewById(R.id.must_cancel_any)
        }
        val buy = main.tapImport()
        assertNotNull(buy)
        // The reward video unlock: no ad can be had here, so nothing is unlocked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.must_confirm_any).performClick()
        // The gate dialog stays open after the confirm control, since nothing got unlocked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        buy!!.performClick()
        next<VipActivity>(main)
        backend.setVip(user().currentUser().id)
        // The next start syncs the user: the gate opens and the ads go.
        val again = openApp("banner")
        waitFor { PrivacyManager.isVip }
        assertFalse(main.myTab().mDataBinding.mustAdFl.isShown)
        // Clearing the dialog record means that a null from tapImport shows no gate dialog
        // appeared on this tap.
        ShadowDialog.reset()
        assertNull(again.tapImport())
    }

    @Test
    fun aNonVipUserSeesTheVipBannerOnceAndIsNoVipBeforeTheTimeSync() {
        val home = openApp("banner").supportFragmentManager.findFragmentByTag("tab0") as MainFragment
        val banners = home.mBannerAdapter
        // Exactly one banner entry is the VIP banner drawable.
        assertEquals(1, (0 until banners.realCount).count { banners.getRealData(it) == R.drawable.ic_main_banner_5 })
        // With TimeHolder.timestamp zeroed, as before any server time sync, the user must not
        // count as VIP.
        TimeHolder.timestamp = 0
        assertFalse(PrivacyManager.isVip)
    }

    @Test
    fun startUpVipOfferSendsATouristToLoginAndAUserToThePlans() {
        val tourist = openApp()
        // On the first start a tourist's confirm on the start-up offer leads to LoginActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.must_confirm_any).performClick()
        val login = next<LoginActivity>(tourist)
        loginByPhone(login, "13900000007")
        // Clearing vipDialogShowed lets the offer show again on the next start, where a logged-in
        // user is sent to VipActivity.
        AdLocalCache.vipDialogShowed = false
        val main = openApp()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.must_confirm_any).performClick()
        next<VipActivity>(main)
    }
}
