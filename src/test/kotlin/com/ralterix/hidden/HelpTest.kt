/*
 * Walks the help, feedback, contact, about and agreement screens and the My tab's version, cache
 * and exit rows, all opened from one MainActivity. Rows are clicked, then the next started intent
 * is built into a real activity with next. Help lists come from the test backend through
 * /article/list, and a stopped server is restarted on the same port. The xhide, hhide and banner
 * homes are chosen through the Koin property homeTabs, which MainActivity reads when it is built.
 */
package com.ralterix.hidden

import android.Manifest
import android.app.Activity
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppUtil
import app.dialog.PrivacyDialogHelper
import com.ralterix.hidden.ui.AboutActivity
import com.ralterix.hidden.ui.ContactActivity
import com.ralterix.hidden.ui.FeedbackActivity
import com.ralterix.hidden.ui.SimpleBrowserActivity
import com.ralterix.hidden.ui.help.HelpActivity
import com.ralterix.hidden.ui.help.ProblemFragment
import com.ralterix.hidden.ui.help.TutorialFragment
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.main.HhideMainFragment
import com.ralterix.hidden.ui.main.MainActivity
import com.ralterix.hidden.ui.main.MainFragment
import com.ralterix.hidden.ui.main.MyFragment
import com.ralterix.hidden.ui.xhide.TabViewPagerFragment
import com.ralterix.hidden.ui.xhide.XhideMainFragment
import com.xnxzmkj.xhide.R
import java.net.HttpURLConnection
import java.net.URL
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

/** Help articles, feedback, contact, about, the agreement pages, the My tab's other rows and the xhide home rows. */
class HelpTest : AppTest() {

    /**
     * Built once per test, on first use, so tests that only build their own MainActivity never
     * make one.
     */
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /**
     * Selects tab 3 first; only then does the fragment tagged "tab3" exist.
     */
    private fun my(): MyFragment {
        main.selectTab(3)
        return main.supportFragmentManager.findFragmentByTag("tab3") as MyFragment
    }

    private fun xhide() = main.supportFragmentManager.findFragmentByTag("tab0") as XhideMainFragment

    /** Builds the activity [from] asked for last, as Android would start it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(from: Activity = main): T {
        val intent = shadowOf(from).nextStartedActivity
        // Builds and sets up the activity class the intent names, with that intent.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /**
     * Reads one view per child that exists now, so only rows already laid out count.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id) }

    @Test
    fun helpListsTheServersTutorialsAndFaqAndAFaqRowExpands() {
        xhide().mDataBinding.mustHelpAny.performClick()
        val help = next<HelpActivity>()
        val pages = help.supportFragmentManager.fragments
        val tutorials = pages.filterIsInstance<TutorialFragment>().single()
        // The server returns two tutorials; the extra idle lets the list bind its rows before they
        // are read.
        waitFor { tutorials.adapter.data.size == 2 }
        idle()
        assertEquals("如何隐藏应用", tutorials.mDataBinding.recyclerView.texts(R.id.tv_title)[0].text.toString())
        assertFalse(tutorials.mDataBinding.refreshLayout.isRefreshing)
        help.mDataBinding.tvProblem.performClick()
        idle()
        // The problem tab moves the pager to page 1, the FAQ page.
        assertEquals(1, help.mDataBinding.viewPager.currentItem)
        val faq = help.supportFragmentManager.fragments.filterIsInstance<ProblemFragment>().single()
        waitFor { faq.adapter.data.size == 2 }
        idle()
        val list = faq.mDataBinding.recyclerView
        assertEquals("忘记入场密码怎么办？", list.texts(R.id.tv_title)[0].text.toString())
        // An FAQ answer stays hidden until its row is clicked.
        assertEquals(View.GONE, list.texts(R.id.tv_content)[0].visibility)
        list.getChildAt(0).performClick()
        idle()
        assertEquals(View.VISIBLE, list.texts(R.id.tv_content)[0].visibility)
        // One list request per page, tutorials (COURSE) before FAQ (ISSUE).
        assertEquals(listOf("COURSE", "ISSUE"), backend.received.filter { it.path == "/article/list" }.map { it.fields["type"] })
        help.mDataBinding.ivBack.performClick()
        assertTrue(help.isFinishing)
    }

    @Test
    fun aHelpListThatCannotLoadSaysSo() {
        // A base URL ending in ":8080/" gives "8080/", then 8080 once the slash is trimmed.
        val port = baseUrl!!.substringAfterLast(':').trimEnd('/').toInt()
        backend.stop()
        try {
            my().mDataBinding.mustHelpAny.performClick()
            val tutorials = next<HelpActivity>().supportFragmentManager.fragments.filterIsInstance<TutorialFragment>().single()
            waitFor { ShadowToast.getTextOfLatestToast() == "加载失败，请检查网络后重试" }
            assertEquals(0, tutorials.adapter.data.size)
            assertFalse(tutorials.mDataBinding.refreshLayout.isRefreshing)
        } finally {
            // Restarted on the same port, because the app's settings were made from that base URL
            // for the whole class.
            backend.start(port)
        }
    }

    @Test
    fun feedbackNeedsBothFieldsAndClosesAfterTheDelayWithoutSendingAnything() {
        my().mDataBinding.mustFeedbackAny.performClick()
        val feedback = next<FeedbackActivity>()
        val b = feedback.mDataBinding
        // Choosing option 2 deselects the others; only one option is selected at a time.
        b.options[2].performClick()
        assertTrue(b.options[2].isSelected && !b.options[0].isSelected)
        b.etContent.setText("打不开")
        // The counter shows the content's length against the 200 limit; the three characters give
        // "3/200".
        assertEquals("3/200", b.tvCount.text.toString())
        // Submit stays off until the contact field is also filled.
        assertFalse(b.btnSubmit.isEnabled)
        b.etContact.setText("13800000000")
        assertTrue(b.btnSubmit.isEnabled)
        // The request count before submitting; the last assertion shows submit sent no request.
        val calls = backend.received.size
        b.btnSubmit.performClick()
        // The thank-you layout shows at once, and the screen finishes only after a delay.
        assertEquals(View.VISIBLE, b.contentLayout.findViewById<View>(R.id.ll_feeded).visibility)
        assertFalse(feedback.isFinishing)
        waitFor { feedback.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertEquals(calls, backend.received.size)
    }

    @Test
    fun contactSavesTheQrCodeOnlyOncePermissionIsGranted() {
        my().mDataBinding.mustContactAny.performClick()
        val contact = next<ContactActivity>()
        val resolver = shadowOf(contact.contentResolver)
        // Without the permission the first save shows the permission dialog and writes nothing.
        contact.mDataBinding.btnSave.performClick()
        idle()
        assertEquals("存储权限", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.must_permission_name_tv).text.toString())
        assertTrue(resolver.insertStatements.isEmpty())
        // With READ_MEDIA_IMAGES granted, the save inserts one image into MediaStore's external
        // images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        contact.mDataBinding.btnSave.performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.insertStatements.single().uri)
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheServersAgreementPageInTheBrowserScreen() {
        my().mDataBinding.mustAboutAny.performClick()
        val about = next<AboutActivity>()
        val rows = about.mDataBinding.extraInfoLayout
        // Row 0 shows the app version; clicking it (below) starts nothing.
        assertEquals("V1.0.2", rows.getChildAt(0).findViewById<TextView>(R.id.tv_content).text.toString())
        rows.getChildAt(1).performClick()
        val browser = next<SimpleBrowserActivity>(about)
        // baseUrl ends with a slash, so the page path follows it directly.
        val url = "${baseUrl}agreement/service?channel=001"
        assertEquals(url, browser.intent.getStringExtra("url"))
        assertEquals(url, shadowOf(browser.mDataBinding.webView).lastLoadedUrl)
        // Fetches the page from the backend over HTTP to check that the browser's URL serves the
        // agreement.
        val page = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        assertTrue(page.inputStream.reader().readText().contains("<title>用户协议</title>"))
        rows.getChildAt(0).performClick()
        assertNull(shadowOf(about).nextStartedActivity)
        about.mDataBinding.ivBack.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun agreementRowsOpenTheirPages() {
        val my = my()
        my.mDataBinding.mustProtocolAny.performClick()
        var intent = shadowOf(main).nextStartedActivity
        // URL and title are compared as a pair; the service URL must point at the backend's
        // agreement path.
        assertEquals(PrivacyDialogHelper.serviceAgreementUrl to "用户协议", intent.getStringExtra("url") to intent.getStringExtra("title"))
        assertTrue(PrivacyDialogHelper.serviceAgreementUrl.contains("/agreement/service"))
        my.mDataBinding.mustPolicyAny.performClick()
        intent = shadowOf(main).nextStartedActivity
        assertEquals(PrivacyDialogHelper.policyAgreementUrl to "隐私政策", intent.getStringExtra("url") to intent.getStringExtra("title"))
    }

    @Test
    fun versionAndCacheRows() {
        val my = my()
        my.mDataBinding.mustCheckAny.performClick()
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        // The cache size reads as one digit, a dot, two digits and M, such as "1.25M".
        assertTrue(my.mDataBinding.mustClearTv.text.matches(Regex("\\d\\.\\d\\dM")))
        my.mDataBinding.mustClearAny.performClick()
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast())
        // After clearing, the size text is empty and a second clear reports that there was nothing
        // to clear.
        assertEquals("", my.mDataBinding.mustClearTv.text.toString())
        my.mDataBinding.mustClearAny.performClick()
        assertEquals("无需清理", ShadowToast.getTextOfLatestToast())
        my.mDataBinding.mustExitAny.performClick()
        // Exit only opens a dialog; the test does not answer it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun xhideHomeRowsGoWhereTheySayAndTheStorageCardShowsNumbers() {
        // Granted before the home's storage card reads its numbers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val home = xhide()
        // The card is read after switching to tab 1 and back to tab 0.
        main.selectTab(1)
        main.selectTab(0)
        idle()
        assertTrue(home.mDataBinding.tvSdcardPercent.text.matches(Regex("\\d+%")))
        assertTrue(home.mDataBinding.tvSdcardSize.text.matches(Regex("\\d+G/\\d+G")))
        // The rows are clicked only once the user info has loaded.
        waitFor { AppUtil.userInfo != null }
        // Each click's started activity, reduced to its simple class name.
        val targets = listOf(home.mDataBinding.mustVipAny, home.mDataBinding.mustPasswordAny, home.mDataBinding.ivPassword).map {
            it.performClick()
            shadowOf(main).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')
        }
        assertEquals(listOf("LoginActivity", "PasswordActivity", "IconActivity"), targets)
        home.mDataBinding.mustSdcardAny.performClick()
        // The storage card switches MainActivity to tab 2, which must be a TabViewPagerFragment
        // and visible.
        assertTrue(main.supportFragmentManager.findFragmentByTag("tab2") is TabViewPagerFragment)
        assertTrue(main.supportFragmentManager.findFragmentByTag("tab2")!!.isVisible)
    }

    @Test
    fun hhideVipBadgeAndBannerPrivacySpaceRow() {
        waitFor { AppUtil.userInfo != null }
        // "hhide" makes tab 0 an HhideMainFragment; "banner" below makes it a MainFragment.
        GlobalContext.get().setProperty("homeTabs", "hhide")
        val hhide = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (hhide.supportFragmentManager.findFragmentByTag("tab0") as HhideMainFragment).mDataBinding.mustVipAny.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(hhide).nextStartedActivity.component!!.className)
        GlobalContext.get().setProperty("homeTabs", "banner")
        val banner = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (banner.supportFragmentManager.findFragmentByTag("tab0") as MainFragment).mDataBinding.mustPrivacySpaceAny.performClick()
        // The privacy space row switches to tab 1 rather than starting an activity.
        assertTrue(banner.supportFragmentManager.findFragmentByTag("tab1")!!.isVisible)
    }
}
