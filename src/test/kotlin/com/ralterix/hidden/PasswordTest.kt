/*
 * PasswordFlows holds steps shared with IconTest. They start the app from LauncherActivity with
 * consent already given, passing through CalculatorActivity when a pin is given, and open whatever
 * screen started last. They also send every tracked screen to the background, type pins, and make
 * the current user VIP before refreshing UserRepository. screens collects each ActivityController
 * that startMain and opened build, so background can pause and stop them. PasswordTest covers
 * setting, changing and removing the entry password, the VIP gate on each, the my tab's password
 * check, and the locked apps tab of the xhide set.
 */
package com.ralterix.hidden

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.dialog.AppUtil
import app.dialog.EntryPasswordManager
import app.dialog.PrivacyManager
import app.user.UserState
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.hidden.ui.CalculatorActivity
import com.ralterix.hidden.ui.LauncherActivity
import com.ralterix.hidden.ui.main.MainActivity
import com.ralterix.hidden.ui.password.IconActivity
import com.ralterix.hidden.ui.password.PasswordActivity
import com.ralterix.hidden.ui.password.PasswordFragment
import com.ralterix.hidden.ui.password.SetPasswordActivity
import com.ralterix.hidden.ui.password.UpdataPasswordActivity
import com.ralterix.hidden.ui.password.VerifyPassWordActivity
import com.ralterix.hidden.ui.xhide.MyAppFragment
import com.ralterix.hidden.ui.xhide.TabPasswordFragment
import com.ralterix.hidden.ui.xhide.TabViewPagerFragment
import com.xnxzmkj.xhide.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.UserRepository

/** Steps of the password and icon tests, each as the user takes it from the app's start. */
abstract class PasswordFlows : AppTest() {

    /** The app's start as the launcher opens it: LauncherActivity (privacy agreed before), through the calculator lock when [pin] is set. */
    fun startMain(pin: String? = null): ActivityController<MainActivity> {
        // Privacy is marked agreed up front, so the launcher never shows its consent dialog.
        AdLocalCache.isPrivacyAgree = true
        // Only the screens of this start are tracked from here on.
        screens.clear()
        var from: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().also { screens.add(it) }.get()
        // With a pin, the launcher opens the calculator lock, and entering the pin there starts
        // MainActivity.
        if (pin != null) from = from.opened<CalculatorActivity>().apply { keys(pin) }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(from).nextStartedActivity).setup().also { screens.add(it) }
    }

    /** Every screen the test opened since the start. */
    val screens = ArrayList<ActivityController<out Activity>>()

    /** The app goes to the background: every screen still started stops. */
    fun background() {
        screens.forEach {
            // The state is read once, before pausing, so a screen that was resumed is both paused
            // and stopped. A screen that is already stopped is left alone.
            val state = (it.get() as LifecycleOwner).lifecycle.currentState
            if (state == Lifecycle.State.RESUMED) it.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) it.stop()
        }
        idle(1000)
    }

    /** The activity this one started last, created and resumed. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> Activity.opened(): T {
        val intent = shadowOf(this).nextStartedActivity
        // The unchecked cast only fails once the caller uses the result as a different T.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().also { screens.add(it) }.get()
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * The latest dialog is returned even when it has already been dismissed.
     */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun CalculatorActivity.keys(pin: String) = pin.forEach {
        // it - '0' turns a digit character into its key index, so "1234" presses key_1 to key_4. A
        // non-digit character indexes outside the array and throws.
        click(intArrayOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)[it - '0'])
    }

    /** Types [pin] into the password page the screen hosts. */
    fun FragmentActivity.type(pin: String) =
        (supportFragmentManager.findFragmentById(R.id.must_container_fl) as PasswordFragment).mDataBinding.etPassword.setText(pin)

    /** The test's own call makes this device's user VIP (or not) on the server stand-in; the app then syncs its user. */
    fun becomeVip(vip: Boolean = true) {
        val user = GlobalContext.get().get<UserState>()
        waitFor { !user.currentUser().token.isNullOrBlank() }
        // first throws if the backend has no user with the app's current token.
        backend.setVip(backend.users().first { it.token == user.currentUser().token }.id, vip)
        // Refreshes the repository so the app learns the new VIP state without waiting for its own
        // sync.
        runBlocking { GlobalContext.get().get<UserRepository>().refresh() }
        waitFor { PrivacyManager.vipActive == vip }
    }
}

/** The entry password: set, change, remove (each behind the need-VIP gate) and the password-locked tabs. */
class PasswordTest : PasswordFlows() {

    @Test
    fun settingAPasswordNeedsVipTakesItTwiceAndThenTheCalculatorLockNeedsIt() {
        val main = startMain().get()
        main.click(R.id.must_password_any)
        val hub = main.opened<PasswordActivity>()
        // Without VIP, the open button only shows the gate dialog and starts nothing.
        hub.click(R.id.must_open_any)
        assertEquals("看视频解锁", dialog().findViewById<TextView>(R.id.must_confirm_any).text)
        assertEquals(null, shadowOf(hub).nextStartedActivity)
        becomeVip()
        hub.click(R.id.must_open_any)
        val set = hub.opened<SetPasswordActivity>()
        set.type("1234")
        // After the first entry the page asks for the pin again and hides its jump view.
        assertEquals(View.GONE, set.mDataBinding.mustJumpAny.visibility)
        set.type("4321")
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast())
        // A mismatch keeps nothing, so the user has to type the pin twice more.
        assertFalse(EntryPasswordManager.hasEntryPassword())
        set.type("1234")
        set.type("1234")
        assertEquals("1234", dialog().findViewById<TextView>(R.id.tv_password_step).text.toString())
        // Dismissing the dialog that shows the new pin closes the set screen.
        dialog().click(R.id.must_disagree_any)
        assertTrue(set.isFinishing)

        // A fresh launcher now opens the calculator lock instead of MainActivity.
        val calculator = Robolectric.buildActivity(LauncherActivity::class.java).setup().get().opened<CalculatorActivity>()
        calculator.keys("4321")
        assertFalse(calculator.isFinishing)
        // key_clear empties the entry first, so the right pin is entered on its own.
        calculator.click(R.id.key_clear)
        calculator.keys("1234")
        assertEquals(MainActivity::class.java.name, shadowOf(calculator).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMyTabsPasswordRowAsksForTheCurrentPasswordFirst() {
        EntryPasswordManager.setEntryPassword("1234")
        val main = startMain("1234").get()
        main.selectTab(3)
        idle()
        fun ask(pin: String) {
            main.supportFragmentManager.findFragmentByTag("tab3")!!.requireView().findViewById<View>(R.id.must_password_any).performClick()
            // The row's prompt is an AlertDialog, and the pin field is its first EditText.
            val ask = dialog() as AlertDialog
            (ask.window!!.decorView.touchables.first { it is EditText } as EditText).setText(pin)
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        ask("0000")
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // A wrong pin only shows a toast and starts nothing.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        ask("1234")
        assertEquals(PasswordActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun changingChecksTheOldPasswordAndGoesOnToTheIconPage() {
        EntryPasswordManager.setEntryPassword("1234")
        becomeVip()
        val main = startMain("1234").get()
        main.click(R.id.must_password_any)
        val hub = main.opened<PasswordActivity>()
        // With a password already set, the open button is hidden.
        assertEquals(View.GONE, hub.findViewById<View>(R.id.must_open_any).visibility)
        hub.click(R.id.must_update_any)
        val change = hub.opened<UpdataPasswordActivity>()
        change.type("0000")
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // A wrong old pin leaves the page on its first step, and its title does not change.
        assertEquals("修改密码", change.mDataBinding.mustTitleTv.text)
        change.type("1234")
        assertEquals("新密码设置", change.mDataBinding.mustTitleTv.text)
        change.type("5678")
        // The new pin is saved as soon as it is typed, before the dialog is answered.
        assertTrue(EntryPasswordManager.checkEntryPassword("5678"))
        assertFalse(EntryPasswordManager.checkEntryPassword("1234"))
        assertEquals("5678", dialog().findViewById<TextView>(R.id.tv_password_step).text.toString())
        dialog().click(R.id.must_agree_any)
        val next = shadowOf(change).nextStartedActivity
        assertEquals(IconActivity::class.java.name, next.component!!.className)
        // The started IconActivity gets isFromSetPassword = true.
        assertTrue(next.getBooleanExtra("isFromSetPassword", false))
        assertTrue(change.isFinishing)
    }

    @Test
    fun removingVerifiesThenClearsThePasswordTheIconAndTheLock() {
        EntryPasswordManager.setEntryPassword("1234")
        becomeVip()
        val main = startMain("1234").get()
        main.click(R.id.must_password_any)
        main.opened<PasswordActivity>().apply { click(R.id.must_remove_any) }.opened<UpdataPasswordActivity>().apply {
            assertEquals("关闭密码", mDataBinding.mustTitleTv.text)
            type("1111")
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
            type("1234")
            dialog().click(R.id.must_agree_any)
            assertTrue(isFinishing)
        }
        assertFalse(EntryPasswordManager.hasEntryPassword())
        // Removing the password also puts the launcher icon back to "normal".
        assertEquals("normal", AppUtil.curComponent)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Without a password, the launcher goes straight to MainActivity and skips the calculator.
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLockPagesVerifyAndResetAreForVipOnlyAndTheAppsTabOpensAfterVerifying() {
        EntryPasswordManager.setEntryPassword("1234")
        val controller = startMain("1234")
        val main = controller.get()
        main.selectTab(1)
        idle()
        val tab = main.supportFragmentManager.findFragmentByTag("tab1") as TabViewPagerFragment
        val pager = tab.mDataBinding.mustViewPager
        // The lock page is the TabPasswordFragment with launchType 0.
        val lock = tab.childFragmentManager.fragments.first { it is TabPasswordFragment && it.launchType == 0 }.requireView()
        fun verify() {
            lock.findViewById<View>(R.id.must_verify_any).performClick()
            main.opened<VerifyPassWordActivity>().apply { type("1234") ; assertTrue(isFinishing) }
            // Pausing and resuming makes the tab see the verified state after the verify screen
            // closes.
            controller.pause().resume()
            idle()
        }
        for (button in listOf(R.id.must_verify_any, R.id.must_reset_any)) {
            lock.findViewById<View>(button).performClick()
            assertEquals("立即开通", dialog().findViewById<TextView>(R.id.must_confirm_any).text)
            // For a non-VIP user both buttons open the gate dialog, and neither starts a screen.
            assertEquals(null, shadowOf(main).nextStartedActivity)
        }
        assertTrue(EntryPasswordManager.checkEntryPassword("1234"))
        assertEquals(0, pager.currentItem)
        becomeVip()
        lock.findViewById<View>(R.id.must_reset_any).performClick()
        // Reading this intent here removes it from the queue, so the opened call inside verify()
        // gets the verify screen's intent.
        assertEquals(SetPasswordActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        verify()
        // After verifying, the pager moves to page 2, where MyAppFragment sits.
        assertEquals(2, pager.currentItem)
        assertTrue(tab.childFragmentManager.fragments.any { it is MyAppFragment })
        becomeVip(false)
        controller.pause().resume()
        // Once VIP is lost, the next resume sends the pager back to the lock page.
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun withoutAPasswordTheLockPageOffersToSetOneToVipOnly() {
        val main = startMain().get()
        main.selectTab(1)
        idle()
        val tab = main.supportFragmentManager.findFragmentByTag("tab1") as TabViewPagerFragment
        val lock = tab.childFragmentManager.fragments.first { it is TabPasswordFragment && it.launchType == 0 }.requireView()
        // With no password there is nothing to verify, so the verify button is hidden.
        assertEquals(View.GONE, lock.findViewById<View>(R.id.must_verify_any).visibility)
        lock.findViewById<View>(R.id.must_set_any).performClick()
        assertEquals("立即开通", dialog().findViewById<TextView>(R.id.must_confirm_any).text)
        assertEquals(null, shadowOf(main).nextStartedActivity)
        becomeVip()
        lock.findViewById<View>(R.id.must_set_any).performClick()
        assertEquals(SetPasswordActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
