/*
 * Drives the app's account flows end to end under Robolectric, with Koin and the backend held by
 * AppTest. Helpers open the app from the launcher to MainActivity, follow started activities,
 * switch to the My tab, log in by phone code and build WeChat reply intents. The tests then check
 * UI text, toasts, the stored user's login kind, and the requests and accounts the backend
 * recorded. Steps that depend on backend answers go through waitFor. Every test begins with
 * openApp, directly or through phoneUser, so the tourist token exists before any account step.
 */
package com.ralterix.hidden

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.AppUtil
import app.user.UserState
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.hidden.ui.LauncherActivity
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.PersonalInformationActivity
import com.ralterix.hidden.ui.VipActivity
import com.ralterix.hidden.ui.main.MainActivity
import com.ralterix.hidden.ui.main.MyFragment
import com.ralterix.hidden.wxapi.WXEntryActivity
import com.ralterix.hidden.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.xnxzmkj.xhide.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The user of the app's start (a tourist until a login). */
fun user(): UserState.LoggedInUser = GlobalContext.get().get<UserState>() as UserState.LoggedInUser

/** The app from the launcher (privacy agreed before) to MainActivity, its tourist registered. */
fun AppTest.openApp(tabs: String? = null): MainActivity {
    // Set before the launcher is built, so the launcher's setup already sees the agreement.
    AdLocalCache.isPrivacyAgree = true
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    // Set after the launcher's setup but before next builds MainActivity from its intent, so the
    // property is in place when MainActivity is created.
    tabs?.let { GlobalContext.get().setProperty("homeTabs", it) }
    // Returns only once the tourist registration has stored a non-blank token.
    return next<MainActivity>(launcher).also { waitFor { !user().currentUser().token.isNullOrBlank() } }
}

fun AppTest.startApp(): MainActivity = openApp()

/** The activity [from] started last, created as Android would. */
inline fun <reified T : Activity> next(from: Activity): T {
    // Robolectric records started intents instead of launching them. Taking none leaves the intent
    // null, and the !! below throws.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(T::class.java.name, intent.component!!.className)
    // setup takes the new activity through create, start and resume with the recorded intent.
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

fun MainActivity.myTab(): MyFragment {
    // Clicks the last tab button, then finds the fragment by the tag "tab" plus that index, so the
    // My tab must be last. With four tabs, this clicks index 3 and looks up "tab3".
    mDataBinding.llTabBar.getChildAt(mDataBinding.llTabBar.childCount - 1).performClick()
    return supportFragmentManager.findFragmentByTag("tab${mDataBinding.llTabBar.childCount - 1}") as MyFragment
}

/** Phone code login on [login] with the code the backend stand-in sent. */
fun AppTest.loginByPhone(login: LoginActivity, phone: String) {
    login.mDataBinding.etPhone.setText(phone)
    login.mDataBinding.tvSendCode.performClick()
    // The code is read from what the backend recorded for this phone, so the test never has to
    // know it in advance.
    waitFor { AppTest.backend.codeFor(phone) != null }
    login.mDataBinding.etCode.setText(AppTest.backend.codeFor(phone))
    // Without the tick, login stops at an agreement toast, as
    // codeFormRefusesBadInputAndSendsOneCodePerTap shows.
    login.mDataBinding.cbAgree.isChecked = true
    login.mDataBinding.tvLogin.performClick()
    // LoginActivity finishing marks the login as done.
    waitFor { login.isFinishing }
}

/** A logged-in phone user on the My tab. */
fun AppTest.phoneUser(phone: String, tabs: String? = null): MainActivity {
    val main = openApp(tabs)
    val my = main.myTab()
    my.mDataBinding.mustLoginAny.performClick()
    loginByPhone(next(main), phone)
    // The nickname shows the phone once the logged-in user has been stored and the tab refreshed.
    waitFor { my.mDataBinding.mustNicknameTv.text == phone }
    return main
}

/** The intent WeChat sends back to [target] with [resp] (what WXAPI.handleIntent checks). */
fun wechatAnswer(target: Class<*>, resp: BaseResp): Intent {
    val content = "weixin://sendresp?appid=wx0000000000000000"
    // The checksum is computed from the same content, number and package that go out as extras
    // below.
    val checksum = com.tencent.mm.opensdk.channel.a.b.a(content, 0x27000D00, "com.tencent.mm")
    // resp.toBundle writes the response's fields into the extras, next to the message fields.
    return Intent(RuntimeEnvironment.getApplication(), target).putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", 0x27000D00).putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", checksum)
}

/** Account: phone code login, WeChat login, the My tab's user card, personal info, exit and delete account. */
class AccountTest : AppTest() {

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Taps agree in the most recent dialog, the confirmation that exit, logout and delete each
     * show.
     */
    private fun agreeDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.must_agree_any).performClick()

    @Test
    fun phoneCodeLoginShowsThePhoneOnTheMyTab() {
        val main = openApp()
        val my = main.myTab()
        assertEquals("点击登录", my.mDataBinding.mustNicknameTv.text)
        my.mDataBinding.mustLoginAny.performClick()
        val login = next<LoginActivity>(main)
        loginByPhone(login, "13800000001")
        assertEquals("登录成功", toast())
        // The last sendMobileCode request must carry the typed phone in its mobile field.
        assertEquals("13800000001", backend.received.last { it.path == "/login/sendMobileCode" }.fields["mobile"])
        waitFor { my.mDataBinding.mustNicknameTv.text == "13800000001" }
        assertTrue(user().currentUser().isMobileLogin())
        // A login started from the login row opens nothing afterwards, unlike the VIP row in the
        // WeChat test.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun codeFormRefusesBadInputAndSendsOneCodePerTap() {
        val main = openApp()
        main.myTab().mDataBinding.mustLoginAny.performClick()
        val login = next<LoginActivity>(main)
        // Seven digits is too short, so the send tap is refused with a toast and sends nothing for
        // this number.
        login.mDataBinding.etPhone.setText("1380000")
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.iv_input_phone_delete).visibility)
        login.mDataBinding.tvSendCode.performClick()
        assertEquals("请输入正确的手机号", toast())
        login.mDataBinding.etPhone.setText("13800000002")
        login.mDataBinding.tvSendCode.performClick()
        // Two quick taps: the first starts the 60s countdown, and the count of 1 below shows the
        // second sent no request.
        login.mDataBinding.tvSendCode.performClick()
        waitFor { login.mDataBinding.tvSendCode.text == "60s" }
        // One second later the label has moved from 60s to 59s.
        idle(1000)
        assertEquals(1, backend.received.count { it.path == "/login/sendMobileCode" && it.fields["mobile"] == "13800000002" })
        assertEquals("59s", login.mDataBinding.tvSendCode.text)
        // Picks a code different from the one the backend sent, so the login fails with the
        // wrong-code toast.
        login.mDataBinding.etCode.setText("000000".takeIf { it != backend.codeFor("13800000002") } ?: "111111")
        assertTrue(login.mDataBinding.tvLogin.isEnabled)
        login.mDataBinding.tvLogin.performClick()
        assertEquals("请阅读并同意《服务协议》及《隐私协议》", toast())
        login.mDataBinding.cbAgree.isChecked = true
        login.mDataBinding.tvLogin.performClick()
        waitFor { toast() == "验证码错误" }
        assertFalse(login.isFinishing)
        // A failed login leaves the tourist in place.
        assertTrue(user().currentUser().isTouristLogin())
    }

    @Test
    fun wechatLoginFromTheVipRowGoesOnToTheVipScreen() {
        val main = openApp()
        main.myTab().mDataBinding.mustVipAny.performClick()
        val login = next<LoginActivity>(main)
        login.mDataBinding.cbAgree.isChecked = true
        login.mDataBinding.tvWechatLogin.performClick()
        // WeChat answers a payment first: that is no login.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, wechatAnswer(WXPayEntryActivity::class.java, PayResp())).setup()
        idle(500)
        assertFalse(login.isFinishing)
        val answer = wechatAnswer(WXEntryActivity::class.java, SendAuth.Resp().apply { code = "wx-code-1" })
        // WXEntryActivity hands the auth reply on and finishes at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get().isFinishing)
        waitFor { login.isFinishing }
        assertEquals("登录成功", toast())
        assertEquals("wx-code-1", backend.received.last { it.path == "/login/doWechatLogin" }.fields["code"])
        assertTrue(user().currentUser().isWechatLogin())
        // Entered from the VIP row, a successful login goes on to VipActivity; next fails if
        // anything else was started.
        next<VipActivity>(login)
    }

    @Test
    fun personalInfoShowsTheUserAndExitLeavesATourist() {
        val main = phoneUser("13800000003")
        val my = main.myTab()
        my.mDataBinding.mustHeadIv.performClick()
        val info = next<PersonalInformationActivity>(main)
        waitFor { info.mDataBinding.tvNickname.text == "13800000003" }
        info.mDataBinding.tvExitLogin.performClick()
        agreeDialog()
        waitFor { info.isFinishing }
        // Exit returns the app to a tourist, but the check below shows the account stays on the
        // backend.
        assertTrue(user().currentUser().isTouristLogin())
        waitFor { my.mDataBinding.mustNicknameTv.text == "点击登录" }
        assertEquals(View.GONE, my.mDataBinding.mustExitAny.visibility)
        assertTrue(backend.users().any { it.mobile == "13800000003" })
    }

    @Test
    fun deleteAccountInPersonalInfoRemovesTheAccount() {
        val main = phoneUser("13800000004")
        main.myTab().mDataBinding.mustLoginAny.performClick()
        val info = next<PersonalInformationActivity>(main)
        info.mDataBinding.tvDeleteAccount.performClick()
        agreeDialog()
        waitFor { info.isFinishing }
        assertEquals("账号已注销", toast())
        assertTrue(user().currentUser().isTouristLogin())
        // Deleting removes the phone's account from the backend, and not just the local login.
        assertFalse(backend.users().any { it.mobile == "13800000004" })
    }

    @Test
    fun myTabExitAndLogoutRowsReturnToATourist() {
        val main = phoneUser("13800000005")
        val my = main.myTab()
        my.mDataBinding.mustExitAny.performClick()
        agreeDialog()
        waitFor { user().currentUser().isTouristLogin() }
        // The exit row keeps the backend account.
        assertTrue(backend.users().any { it.mobile == "13800000005" })
        my.mDataBinding.mustLoginAny.performClick()
        loginByPhone(next(main), "13800000005")
        // Waits until AppUtil.userInfo also shows a phone login before the logout tap.
        waitFor { AppUtil.userInfo?.isMobileLogin() == true }
        my.mDataBinding.mustLogoutAny.performClick()
        agreeDialog()
        waitFor { user().currentUser().isTouristLogin() }
        // Unlike exit, the logout row removes the account from the backend.
        assertFalse(backend.users().any { it.mobile == "13800000005" })
    }
}
