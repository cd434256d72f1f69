/*
 * Tests the launcher icon disguise through the PasswordFlows steps. IconActivity asks for an entry
 * password before it lets the icon change. With a password set and VIP, the alias picked in the
 * set-icon dialog is applied by the package manager only after every screen goes to the
 * background. launchers reads seven enabled states, so the assertions compare lists whose index 0
 * is the plain LauncherActivity. Removing the password and backgrounding again brings back the
 * plain launcher.
 */
package com.ralterix.hidden

import android.content.ComponentName
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.dialog.AppUtil
import app.dialog.EntryPasswordManager
import com.ralterix.hidden.ui.LauncherActivity
import com.ralterix.hidden.ui.password.IconActivity
import com.ralterix.hidden.ui.password.PasswordActivity
import com.ralterix.hidden.ui.password.UpdataPasswordActivity
import com.xnxzmkj.xhide.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The launcher icon disguise: pick an alias in the app, applied when the app goes to the background. */
class IconTest : PasswordFlows() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The enabled state of LauncherActivity and the six aliases (0 = the plain launcher). */
    private fun launchers() = (0..6).map {
        // Components never set report COMPONENT_ENABLED_STATE_DEFAULT rather than enabled or
        // disabled.
        app.packageManager.getComponentEnabledSetting(
            ComponentName(app, if (it == 0) LauncherActivity::class.java.name else "com.ralterix.hidden.icon_$it")
        )
    }

    /** Positions of the preselected icons in the open set-icon grid. */
    private fun RecyclerView.selected() = (0 until adapter!!.itemCount).filter {
        // A visible tag marks a preselected icon. The !! throws for any row that was not laid out.
        findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.must_tag_any).visibility == View.VISIBLE
    }

    @Test
    fun withoutAPasswordTheIconPageAsksToSetOneFirst() {
        val main = startMain().get()
        main.click(R.id.iv_password)
        val icon = main.opened<IconActivity>()
        // With no password, the change button only opens a dialog asking for one; closing that
        // dialog dismisses it.
        icon.click(R.id.must_change_any)
        val ask = dialog()
        ask.click(R.id.iv_dialog_close)
        assertFalse(ask.isShowing)
        icon.click(R.id.must_change_any)
        dialog().click(R.id.must_agree_any)
        // Agreeing in the dialog sends the user to PasswordActivity to set a password.
        assertEquals(PasswordActivity::class.java.name, shadowOf(icon).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePickedIconReplacesTheLauncherAtTheNextBackgroundAndRemovingThePasswordRestoresIt() {
        // Runs the app's androidx startup initializers under this authority before any screen
        // starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ralterix.hidden.androidx-startup")
        EntryPasswordManager.setEntryPassword("1234")
        becomeVip()
        val controller = startMain("1234")
        val main = controller.get()
        main.click(R.id.iv_password)
        val icon = main.opened<IconActivity>()
        icon.click(R.id.must_change_any)
        val grid = dialog().findViewById<RecyclerView>(R.id.must_recycler_view)
        idle()
        assertEquals(emptyList<Int>(), grid.selected())
        // Picking grid position 2 is what later enables alias icon_3, index 3 in launchers.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog().click(R.id.must_confirm_any)
        assertEquals("图标已成功替换", ShadowToast.getTextOfLatestToast())
        assertTrue(icon.isFinishing)

        background()
        val off = COMPONENT_ENABLED_STATE_DISABLED
        // Only index 3 (icon_3) is enabled; LauncherActivity and every other alias are disabled.
        assertEquals(listOf(off, off, off, COMPONENT_ENABLED_STATE_ENABLED, off, off, off), launchers())
        assertEquals("icon替换已生效，10s内切换", ShadowToast.getTextOfLatestToast())

        // Brings the app back to the foreground; the start pin is not entered again.
        controller.restart().resume()
        main.click(R.id.iv_password)
        main.opened<IconActivity>().click(R.id.must_change_any)
        val again = dialog().findViewById<RecyclerView>(R.id.must_recycler_view)
        idle()
        // The reopened grid marks the applied icon, position 2, as preselected.
        assertEquals(listOf(2), again.selected())
        dialog().click(R.id.must_close_any)

        main.click(R.id.must_password_any)
        main.opened<PasswordActivity>().apply { click(R.id.must_remove_any) }.opened<UpdataPasswordActivity>().apply {
            type("1234")
            dialog().click(R.id.must_agree_any)
        }
        background()
        // With the password removed, backgrounding enables LauncherActivity again and disables all
        // six aliases.
        assertEquals(listOf(COMPONENT_ENABLED_STATE_ENABLED, off, off, off, off, off, off), launchers())
    }
}
