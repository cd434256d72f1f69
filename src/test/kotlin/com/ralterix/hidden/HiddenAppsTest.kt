/*
 * Drives the hidden-apps feature end to end under Robolectric. The top-level helpers start the app
 * from LauncherActivity with a chosen home tab set and install launchable packages into the shadow
 * package manager. Other helpers log users in and mark them VIP through AppTest.backend, and get
 * past the password lock of the xhide apps tab. HiddenAppsTest uses them to add installed apps
 * through AddApplicationActivity and to check that the login and VIP gates block adds and launches
 * until both pass. It also opens and removes stored records on the banner, hhide and xhide tab
 * sets, and scrolls the add list with its letter side bar. The globals homeScreen and mobiles
 * carry state from one helper call to the next.
 */
package com.ralterix.hidden

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.bean.AddApplicationBean
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.RequestHelper
import app.user.UserState
import com.ralterix.hidden.database.DatabaseHolder
import com.ralterix.hidden.ui.AddApplicationActivity
import com.ralterix.hidden.ui.LauncherActivity
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.main.MainActivity
import com.ralterix.hidden.ui.main.MainFragment
import com.xnxzmkj.xhide.R
import entity.AddAppRecord
import app.dialog.AppUtil
import app.dialog.PrivacyManager
import app.dialog.EntryPasswordManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralterix.hidden.ui.main.HhideMainFragment
import com.ralterix.hidden.ui.xhide.MyAppFragment
import com.ralterix.hidden.ui.xhide.TabViewPagerFragment
import com.ralterix.hidden.ui.xhide.TabPasswordFragment
import com.ralterix.hidden.ui.password.PasswordFragment
import com.ralterix.hidden.ui.password.VerifyPassWordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.UserRepository

/** The MainActivity [startApp] reached, to send it to the background and back. */
var homeScreen: ActivityController<MainActivity>? = null

/** From LauncherActivity: the privacy consent, then MainActivity with the tab set [tabs]. */
fun AppTest.startApp(tabs: String): MainActivity {
    // The property has to be in place before MainActivity is built, because MainActivity picks its
    // tab bar from homeTabs (see MainActivityTest).
    GlobalContext.get().setProperty("homeTabs", tabs)
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    // The consent dialog only shows while privacy has not been agreed; clicking its agree view is
    // what lets the launcher move on.
    if (!AdLocalCache.isPrivacyAgree) ShadowDialog.getLatestDialog().findViewById<View>(R.id.must_agree_any).performClick()
    // Runs pending work before the launcher's next started intent is read on the following line.
    idle(600)
    // MainActivity is built from the very intent the launcher started, so its extras match a real
    // start. The controller is kept in homeScreen so tests can pause and resume it later.
    homeScreen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
    // sync runs before returning, so each test begins with the VIP state already settled.
    return homeScreen!!.get().also { sync(it) }
}

/** The activity [from] started last, built and shown. */
fun <T : Activity> AppTest.started(from: Activity, type: Class<T>): T {
    // Robolectric's nextStartedActivity pops the intent off the queue, so each started intent can
    // be read only once.
    val intent = shadowOf(from).nextStartedActivity
    // Fails at once, naming both classes, when a different screen was started than the test
    // expects.
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Installs [pkg] with a launcher activity in the package manager. */
fun install(pkg: String, label: String) {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    pm.installPackage(PackageInfo().apply {
        packageName = pkg
        // The nonLocalizedLabel is the name the app lists. For example,
        // install("com.example.alpha", "Alpha") shows up as Alpha.
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })
    // Gives each package one activity named "<pkg>.Main", e.g. com.example.alpha.Main.
    val main = ComponentName(pkg, "$pkg.Main")
    pm.addActivityIfNotPresent(main)
    // The MAIN/LAUNCHER filter makes the package visible to launcher-activity queries; a package
    // without it would have no launchable entry.
    pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

/** The last mobile number a test logged in with: each login takes a new one. */
internal var mobiles = 13800000000L

/**
 * Logs in by SMS code (the code the backend stand-in sent) through the app's repository; with [vip]
 * the test makes the user VIP on the stand-in, and the app learns it at its next user sync
 * ([sync], or MainActivity's start).
 */
fun AppTest.login(vip: Boolean) {
    // Pre-increment, so the first login uses 13800000001 and every later call uses a number the
    // backend has not seen yet.
    val mobile = (++mobiles).toString()
    // Throws ClassCastException if Koin's UserState is not the logged-in variant.
    val store = GlobalContext.get().get<UserState>() as UserState.LoggedInUser
    // The requests below go out with the user's token, so they wait until the app has one from its
    // start.
    waitFor { !store.currentUser().token.isNullOrBlank() }
    val repo = GlobalContext.get().get<UserRepository>()
    runBlocking {
        // The code has to be requested first; otherwise codeFor returns null on the next line and
        // the !! throws.
        RequestHelper.request { repo.service.sendMobileCode(hashMapOf("mobile" to mobile)) }
        repo.saveUser(RequestHelper.request { repo.service.doMobileLogin(hashMapOf("mobile" to mobile, "code" to AppTest.backend.codeFor(mobile)!!)) })
    }
    if (vip) AppTest.backend.setVip(store.currentUser().id!!)
    idle()
}

/** The app's own user sync (as MainActivity runs it at its start); waits until the VIP state followed. */
fun AppTest.sync(main: MainActivity) {
    // Awaits the refresh directly, as MainActivity's start would run it.
    runBlocking { main.viewModel.value.refreshUser(false) }
    val store = GlobalContext.get().get<UserState>() as UserState.LoggedInUser
    // Both AppUtil.userInfo and PrivacyManager.vipActive must agree with the stored user. A null
    // is_vip counts as not VIP here.
    waitFor { AppUtil.userInfo?.is_vip == store.currentUser().is_vip && PrivacyManager.vipActive == (store.currentUser().is_vip == true) }
}

/** Logs in on the login [screen] by SMS code (the one the backend stand-in sent); returns the user's id. */
fun AppTest.loginOn(screen: LoginActivity): Int {
    val phone = (++mobiles).toString()
    // The agreement box is ticked before the code is requested, as the user would do it.
    screen.mDataBinding.cbAgree.isChecked = true
    screen.mDataBinding.etPhone.setText(phone)
    screen.mDataBinding.tvSendCode.performClick()
    // The code arrives at the backend asynchronously, so it is only read once it is there.
    waitFor { AppTest.backend.codeFor(phone) != null }
    screen.mDataBinding.etCode.setText(AppTest.backend.codeFor(phone))
    screen.mDataBinding.tvLogin.performClick()
    // Login has finished once the app's user carries this phone number and the login screen is
    // closing.
    waitFor { AppUtil.userInfo?.mobile == phone && screen.isFinishing }
    return AppUtil.userInfo!!.id!!
}

/**
 * Opens the xhide tab [tab] (1 apps, 2 privacy) past its lock: a set entry password verified on
 * the verify screen, as the tab's password page asks.
 */
fun AppTest.unlock(main: MainActivity, tab: Int): TabViewPagerFragment {
    // This pin is the one typed on the verify screen below.
    EntryPasswordManager.setEntryPassword("1234")
    // Tab bar children are in tab order, so child index tab opens the fragment tagged "tab$tab".
    main.mDataBinding.llTabBar.getChildAt(tab).performClick()
    val pager = main.supportFragmentManager.findFragmentByTag("tab$tab") as TabViewPagerFragment
    idle()
    // single throws unless exactly one lock page of this pager is resumed, which makes the test
    // fail on an unexpected page.
    pager.childFragmentManager.fragments.filterIsInstance<TabPasswordFragment>().single { it.isResumed }
        .requireView().findViewById<View>(R.id.must_verify_any).performClick()
    started(main, VerifyPassWordActivity::class.java).apply {
        (supportFragmentManager.findFragmentById(R.id.must_container_fl) as PasswordFragment).mDataBinding.etPassword.setText("1234")
    }
    // Switching to tab 0 and back, after the verify screen has run, is done before the pager is
    // handed back to the caller.
    main.selectTab(0)
    main.selectTab(tab)
    idle()
    return pager
}

/** The view [id] in the dialog shown last. */
fun dialogView(id: Int): View = ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(id)

/** The row at [position], after laying the list out on a tall screen. */
fun RecyclerView.row(position: Int): View {
    // A 1080×5000 exact measure lays out enough rows to reach the asked position. A row that falls
    // below 5000 px has no bound holder, so the !! throws.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 5000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Hidden apps: add from the installed list, show on each home tab set, open, remove. */
class HiddenAppsTest : AppTest() {

    /**
     * AppUtil.userInfo is static, so a user from an earlier test would otherwise still count as
     * logged in.
     */
    @Before
    fun noUserYet() {
        AppUtil.userInfo = null
    }

    /**
     * Package names come back in the order hiddenDao returns them. The query runs on
     * Dispatchers.IO, off the test thread.
     */
    private fun records() = runBlocking(Dispatchers.IO) { DatabaseHolder.database!!.hiddenDao.all.map { it.packageName } }

    @Test
    fun addTwoAppsFromTheBannerHomeAndASecondAddIsMarkedAdded() {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        val main = startApp("banner")
        val home = main.supportFragmentManager.findFragmentByTag("tab0") as MainFragment
        // With nothing stored, the grid holds only the trailing add tile (the last entry in the
        // final assertion).
        waitFor { home.appAdapter.itemCount == 1 }
        home.mDataBinding.mustRecyclerView.row(0).performClick()
        val add = started(main, AddApplicationActivity::class.java)
        waitFor { add.mAdapter.itemCount > 0 }
        // The add list nests one RecyclerView per group row; row(0) of the inner list is that
        // group's first app. Groups 1 and 2 are Alpha and Beta here.
        fun addRow(group: Int): View = (add.mDataBinding.recyclerView.row(group).findViewById<RecyclerView>(R.id.recycler_view)).row(0)
        // The first tap, made without a login, starts LoginActivity, which the next line picks up.
        addRow(2).findViewById<View>(R.id.tv_item_add_application).performClick()
        val userId = loginOn(started(add, LoginActivity::class.java))
        // Logged in but not VIP: confirming leads to a second dialog with a cancel view, and
        // nothing is saved.
        addRow(2).findViewById<View>(R.id.tv_item_add_application).performClick()
        dialogView(R.id.must_confirm_any).performClick()
        assertTrue(dialogView(R.id.must_cancel_any).isShown)
        assertEquals(listOf<String>(), records())
        AppTest.backend.setVip(userId)
        sync(main)
        // Adds Alpha (group 1) and then Beta (group 2), confirming each.
        for (group in listOf(1, 2)) {
            addRow(group).findViewById<View>(R.id.tv_item_add_application).performClick()
            dialogView(R.id.must_confirm_any).performClick()
            idle()
        }
        waitFor { records().size == 2 }
        assertEquals(listOf("com.example.alpha", "com.example.beta"), records())
        assertEquals("已添加", addRow(1).findViewById<TextView>(R.id.tv_item_add_application).text.toString())
        // Tapping an app that is already added must open no dialog, so the count of shown dialogs
        // must not change.
        val shown = ShadowDialog.getShownDialogs().size
        addRow(1).findViewById<View>(R.id.tv_item_add_application).performClick()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        add.finish()
        // Pausing and resuming the home screen makes the grid reload: the two records plus the add
        // tile give 3 items.
        homeScreen!!.pause().resume()
        waitFor { home.appAdapter.itemCount == 3 }
        assertEquals(listOf("Alpha", "Beta", "添加应用"), home.appAdapter.data.map { it.name })
    }

    private fun store(vararg names: String) = runBlocking(Dispatchers.IO) {
        // The package is "com.example." plus the lowercased name, so "Gone" becomes
        // com.example.gone, which is never installed.
        names.forEach { DatabaseHolder.database!!.hiddenDao.insert(AddAppRecord("com.example.${it.lowercase()}", it, 1L)) }
    }

    /** The hidden-app grid of the home tab set [tabs]: its list and a way to tap the app at a position. */
    private fun grid(main: MainActivity, tabs: String): Pair<RecyclerView, BaseQuickAdapter<AddAppRecord, *>> {
        // The xhide set keeps its apps on tab1; the banner and hhide sets use tab0.
        val tab = main.supportFragmentManager.findFragmentByTag(if (tabs == "xhide") "tab1" else "tab0")
        if (tab is MainFragment) return tab.mDataBinding.mustRecyclerView to tab.appAdapter
        if (tab is HhideMainFragment) return tab.mDataBinding.mustRecyclerView to tab.addAppAdapter
        // Only the xhide set reaches this point; its apps list sits behind the password lock and
        // has to be unlocked first.
        val pager = unlock(main, 1)
        // single throws unless the pager holds exactly one MyAppFragment.
        val apps = pager.childFragmentManager.fragments.filterIsInstance<MyAppFragment>().single()
        return apps.requireView().findViewById<RecyclerView>(R.id.must_recycler_view) to apps.appAdapter
    }

    private fun tapApp(tabs: String, rv: RecyclerView, position: Int) =
        if (tabs == "xhide") rv.row(position).findViewById<View>(R.id.must_icon_iv).performClick() else rv.row(position).performClick()

    @Test
    fun openAHiddenAppOnEveryTabSetAfterTheLoginAndVipGates() {
        install("com.example.alpha", "Alpha")
        // Only Alpha is installed, so the stored Gone record points at a missing package.
        store("Alpha", "Gone")
        var main = startApp("banner")
        var (rv, apps) = grid(main, "banner")
        // 3 items means the two records plus the add tile. Waiting for the token as well lets the
        // first tap reach the login gate.
        waitFor { apps.itemCount == 3 && AppUtil.userInfo?.token != null }
        rv.row(0).performClick()
        val userId = loginOn(started(main, LoginActivity::class.java))
        rv.row(0).performClick()
        assertTrue(dialogView(R.id.must_cancel_any).isShown)
        // The VIP gate starts nothing, so the intent queue stays empty.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        AppTest.backend.setVip(userId)
        sync(main)
        // The banner pass reuses the running app. Each later set starts a new app, and the VIP
        // user carries over to it.
        for (tabs in listOf("banner", "hhide", "xhide")) {
            if (tabs != "banner") {
                main = startApp(tabs)
                grid(main, tabs).let { rv = it.first; apps = it.second }
            }
            waitFor { apps.data.size >= 2 }
            tapApp(tabs, rv, 0)
            assertEquals("com.example.alpha", shadowOf(main).nextStartedActivity.component!!.packageName)
            tapApp(tabs, rv, 1)
            // Position 1 is the Gone record, so opening it only shows a toast.
            assertEquals("手机应用已卸载无法使用", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun removeAHiddenAppOnEveryTabSet() {
        // The user logs in as VIP before any tab set is started.
        login(vip = true)
        for ((index, tabs) in listOf("banner", "hhide", "xhide").withIndex()) {
            // Names differ per pass: pass 1 stores A1 and B1, which become com.example.a1 and
            // com.example.b1.
            store("A$index", "B$index")
            val main = startApp(tabs)
            val (rv, apps) = grid(main, tabs)
            waitFor { apps.data.any { it.name == "B$index" } }
            // On xhide a plain click opens the item's menu; the other sets use a long click.
            if (tabs == "xhide") rv.row(0).performClick() else rv.row(0).performLongClick()
            // Delete has to be confirmed in a second dialog before the record goes away.
            dialogView(R.id.must_delete_any).performClick()
            dialogView(R.id.must_agree_any).performClick()
            waitFor { apps.data.none { it.name == "A$index" } }
            assertEquals(listOf("com.example.b$index"), records())
            assertTrue(apps.data.any { it.name == "B$index" })
            // B is cleared so that the next pass's exact records() check starts from an empty
            // table.
            runBlocking(Dispatchers.IO) { DatabaseHolder.database!!.hiddenDao.delete("com.example.b$index") }
        }
    }

    @Test
    fun touchingALetterOnTheSideBarScrollsToItsGroup() {
        // Eight apps each under A, B and Z, e.g. com.example.a1 labelled "A-app 1".
        for (letter in listOf("A", "B", "Z")) (1..8).forEach { install("com.example.$letter$it".lowercase(), "$letter-app $it") }
        val main = startApp("banner")
        val home = main.supportFragmentManager.findFragmentByTag("tab0") as MainFragment
        waitFor { home.appAdapter.itemCount == 1 }
        home.mDataBinding.mustRecyclerView.row(0).performClick()
        val add = started(main, AddApplicationActivity::class.java)
        // Four rows means the three letter groups plus the leading row at index 0, which the first
        // test skips.
        waitFor { add.sideBar != null && add.mAdapter.itemCount == 4 }
        idle()
        val bar = add.sideBar!!
        // 1.5 of 3 equal slots puts the touch in the middle of the second slot; for a 600 px bar y
        // is 300, and the assertion expects B there.
        val y = bar.height * 1.5f / 3
        // x = width − 1 keeps the touch just inside the bar's right edge. A DOWN followed by a
        // MOVE at the same point is sent.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width - 1f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.width - 1f, y, 0))
        idle()
        val list = add.mDataBinding.recyclerView.layoutManager as LinearLayoutManager
        assertEquals("B", (add.mAdapter.items[list.findFirstVisibleItemPosition()] as AddApplicationBean).title)
        // Clearing the letter with -1 and drawing onto a bitmap runs the draw path with nothing
        // selected; it only has to not throw.
        bar.setSelectLetter(-1)
        bar.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(bar.width, bar.height, android.graphics.Bitmap.Config.ARGB_8888)))
    }
}
