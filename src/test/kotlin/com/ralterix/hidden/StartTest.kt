/*
 * Covers LauncherActivity's first start: the privacy dialog, agreeing (MainActivity started,
 * launcher finishing), disagreeing (launcher finishing, nothing started), a stored consent
 * skipping the dialog, a channel that also needs the checkbox, and the agreement link. Each test
 * builds a fresh LauncherActivity with launch() and reads the newest dialog with dialog().
 * AdLocalCache.isPrivacyAgree is the stored consent that the agree path sets and a later start
 * reads.
 */
package com.ralterix.hidden

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.hidden.ui.LauncherActivity
import com.ralterix.hidden.ui.SimpleBrowserActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start: LauncherActivity → privacy consent → MainActivity. */
class StartTest : AppTest() {

    /**
     * setup() runs the activity through create, start and resume, so the privacy dialog is already
     * showing when dialog() is called.
     */
    private fun launch(): LauncherActivity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

    /**
     * Returns the most recently shown dialog; a test that expects no dialog checks
     * getLatestDialog() for null instead.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun agreeingToThePrivacyDialogOpensMainActivity() {
        val launcher = launch()
        val dialog = dialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.must_agree_any).performClick()
        // The dismissal and the next activity are checked only after idle(600).
        idle(600)
        assertFalse(dialog.isShowing)
        assertTrue(AdLocalCache.isPrivacyAgree)
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun disagreeingClosesTheApp() {
        val launcher = launch()
        dialog().findViewById<View>(R.id.must_disagree_tv).performClick()
        assertTrue(launcher.isFinishing)
        assertNull(shadowOf(launcher).nextStartedActivity)
        assertFalse(AdLocalCache.isPrivacyAgree)
    }

    @Test
    fun afterConsentTheNextStartSkipsTheDialog() {
        // Setting the flag before launch stands for an agreement given on an earlier start.
        AdLocalCache.isPrivacyAgree = true
        val launcher = launch()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun strictChannelRefusesWithoutTheTick() {
        val app = RuntimeEnvironment.getApplication()
        // The CHANNEL meta-data is written into the package info before launch, so the activity
        // reads this value; with it, agree without cb_agree ticked only shows a toast and leaves
        // the dialog open.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.putString("CHANNEL", "003")
        val launcher = launch()
        val dialog = dialog()
        dialog.findViewById<View>(R.id.must_agree_any).performClick()
        assertEquals("请阅读并同意《服务协议》及《隐私协议》", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(launcher).nextStartedActivity)
        dialog.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        dialog.findViewById<View>(R.id.must_agree_any).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementLinkOpensTheBrowser() {
        val launcher = launch()
        val text = dialog().findViewById<TextView>(R.id.must_privacy_tv)
        // The clickable spans of the privacy text are collected in text order; the first one is
        // the service-agreement link, whose url must begin with baseUrl plus the agreement path
        // and a channel query.
        val spans = (text.text as android.text.Spanned).getSpans(0, text.text.length, android.text.style.ClickableSpan::class.java)
        spans[0].onClick(text)
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra("url")!!.startsWith("${baseUrl}agreement/service?channel="))
        assertEquals("服务协议", intent.getStringExtra("title"))
    }
}
