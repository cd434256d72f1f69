/*
 * Builds MainActivity directly, without the launcher, and lets the Koin property homeTabs choose
 * its tab set. The tests check the tab labels, the fragment under each "tab<index>" tag, and that
 * selecting a tab shows it while hiding the rest. ActionEvent and ProgressEvent posts on the
 * default EventBus check that the activity selects a tab and hides or shows its tab bar.
 */
package com.ralterix.hidden

import android.view.View
import android.widget.TextView
import app.event.ActionEvent
import app.event.ProgressEvent
import com.ralterix.hidden.ui.main.HhideMainFragment
import com.ralterix.hidden.ui.main.MainActivity
import com.ralterix.hidden.ui.main.MainFragment
import com.ralterix.hidden.ui.main.MyFragment
import com.ralterix.hidden.ui.main.PictureBackupFragment
import com.ralterix.hidden.ui.xhide.TabViewPagerFragment
import com.ralterix.hidden.ui.xhide.XhideMainFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** MainActivity: the tab set from the setting, tab selection, and the events it follows. */
class MainActivityTest : AppTest() {

    private fun main(tabs: String? = null): MainActivity {
        // A null leaves the property as it is; with nothing set, the activity falls back to the
        // xhide set.
        tabs?.let { GlobalContext.get().setProperty("homeTabs", it) }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.labels() =
        (0 until mDataBinding.llTabBar.childCount).map { (mDataBinding.llTabBar.getChildAt(it) as TextView).text.toString() }

    private fun MainActivity.tab(index: Int) = supportFragmentManager.findFragmentByTag("tab$index")

    @Test
    fun xhideSetByDefaultAndATapSwitchesTabs() {
        val activity = main()
        assertEquals(listOf("首页", "应用", "隐私", "我的"), activity.labels())
        assertTrue(activity.tab(0) is XhideMainFragment)
        // Child 3 is the fourth tab; its fragment must be visible and tab 0 hidden afterwards.
        activity.mDataBinding.llTabBar.getChildAt(3).performClick()
        assertTrue(activity.tab(3) is MyFragment)
        assertTrue(activity.tab(3)!!.isVisible)
        assertTrue(activity.tab(0)!!.isHidden)
    }

    @Test
    fun otherTabSetsComeFromTheSetting() {
        val banner = main("banner")
        assertEquals(listOf("首页", "图片", "视频", "我的"), banner.labels())
        assertTrue(banner.tab(0) is MainFragment)
        banner.selectTab(1)
        // The fragment is looked up only after selectTab(1) has run.
        assertTrue(banner.tab(1) is PictureBackupFragment)
        val hhide = main("hhide")
        assertEquals(listOf("首页", "我的"), hhide.labels())
        assertTrue(hhide.tab(0) is HhideMainFragment)
    }

    @Test
    fun eventsSelectATabAndHideTheTabBarInSelectMode() {
        val activity = main()
        // ActionEvent(2) selects the third tab, just as a tap on it would.
        EventBus.getDefault().post(ActionEvent(2))
        assertTrue(activity.tab(2) is TabViewPagerFragment)
        assertTrue(activity.tab(2)!!.isVisible)
        // true hides the tab bar and false shows it again.
        EventBus.getDefault().post(ProgressEvent(true))
        assertEquals(View.GONE, activity.mDataBinding.llTabBar.visibility)
        EventBus.getDefault().post(ProgressEvent(false))
        assertEquals(View.VISIBLE, activity.mDataBinding.llTabBar.visibility)
    }
}
