/*
 * Drives the calculator screen that stands in front of the app while an entry password is set. A
 * start from the launcher with a password goes to it with isLock set. Typing computes with ×, ÷
 * and % before + and -. Typing the stored digits unlocks and opens MainActivity. Back sends the
 * user to the home screen, and a return from the background locks the app again.
 */
package com.ralterix.hidden

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import app.dialog.EntryPasswordManager
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.hidden.ui.CalculatorActivity
import com.ralterix.hidden.ui.LauncherActivity
import com.ralterix.hidden.ui.main.MainActivity
import com.xnxzmkj.xhide.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The calculator disguise that locks the app while an entry password is set. */
class CalculatorLockTest : AppTest() {

    /**
     * Builds the screen with isLock true and takes it through create, start and resume, as the
     * launcher starts it.
     */
    private fun calculator(): ActivityController<CalculatorActivity> = Robolectric.buildActivity(
        CalculatorActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CalculatorActivity::class.java).putExtra("isLock", true)
    ).setup()

    /**
     * Clicks the keys in the given order, one click per view id.
     */
    private fun CalculatorActivity.type(vararg ids: Int) = ids.forEach { findViewById<View>(it).performClick() }

    @Test
    fun withAPasswordTheStartGoesToTheCalculator() {
        EntryPasswordManager.setEntryPassword("1234")
        // Privacy already agreed, so the launcher shows no consent dialog and goes straight on.
        AdLocalCache.isPrivacyAgree = true
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(CalculatorActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isLock", false))
    }

    @Test
    fun calculatorComputes() {
        val activity = calculator().get()
        // 12 + 30 = 42; results show as a double, so "42.0".
        activity.type(R.id.key_1, R.id.key_2, R.id.key_plus, R.id.key_3, R.id.key_0, R.id.key_equal)
        assertEquals("42.0", activity.mDataBinding.tvResult.text.toString())
        // Division by zero shows the error text, not a number.
        activity.type(R.id.key_clear, R.id.key_6, R.id.key_divide, R.id.key_0, R.id.key_equal)
        assertEquals("错误", activity.mDataBinding.tvResult.text.toString())
        // × ÷ % go first and in a row, also beside + and -.
        activity.type(R.id.key_clear, R.id.key_2, R.id.key_multiply, R.id.key_3, R.id.key_multiply, R.id.key_4, R.id.key_equal)
        assertEquals("24.0", activity.mDataBinding.tvResult.text.toString())
        // 50% is 0.5, times 6 is 3, plus 1 gives 4.0: % binds to 50 before the × is applied.
        activity.type(R.id.key_clear, R.id.key_1, R.id.key_plus, R.id.key_5, R.id.key_0, R.id.key_percent, R.id.key_multiply, R.id.key_6, R.id.key_equal)
        assertEquals("4.0", activity.mDataBinding.tvResult.text.toString())
        // A leading minus makes -5; -5 × 2 = -10, plus 3 gives -7.0.
        activity.type(R.id.key_clear, R.id.key_minus, R.id.key_5, R.id.key_multiply, R.id.key_2, R.id.key_plus, R.id.key_3, R.id.key_equal)
        assertEquals("-7.0", activity.mDataBinding.tvResult.text.toString())
    }

    @Test
    fun onlyTheStoredCodeUnlocks() {
        EntryPasswordManager.setEntryPassword("1234")
        val activity = calculator().get()
        // The stored digits in the wrong order neither unlock nor finish the screen.
        activity.type(R.id.key_4, R.id.key_3, R.id.key_2, R.id.key_1)
        assertFalse(activity.isFinishing)
        assertFalse(EntryPasswordManager.isCurInputEntryPassword())
        // The correct four digits unlock without any equal key; clear first drops the earlier
        // input.
        activity.type(R.id.key_clear, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4)
        assertTrue(EntryPasswordManager.isCurInputEntryPassword())
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun backGoesToTheHomeScreen() {
        val activity = calculator().get()
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        val home = shadowOf(activity).nextStartedActivity
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun returningFromBackgroundLocksAgain() {
        // Runs the androidx startup provider so ProcessLifecycleOwner follows the activities'
        // lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ralterix.hidden.androidx-startup")
        EntryPasswordManager.setEntryPassword("1234")
        // Starts unlocked, so MainActivity opens without a lock.
        EntryPasswordManager.setCurInputEntryPassword(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1000)
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
        // ProcessLifecycleOwner reports the app as stopped only after a short delay, hence the
        // 1000 ms of looper time.
        main.pause().stop()
        idle(1000)
        assertFalse(EntryPasswordManager.isCurInputEntryPassword())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains earlier starts so the next read holds only what the return to the foreground
        // started.
        while (app.nextStartedActivity != null) Unit
        main.start()
        idle(1000)
        // Exactly one start follows: the calculator, with nothing after it.
        assertEquals(CalculatorActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertNull(app.nextStartedActivity)
        main.resume()
    }
}
