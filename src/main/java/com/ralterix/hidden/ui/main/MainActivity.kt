/*
 * Builds the home tab bar from a list of (label, fragment factory) pairs that always ends with
 * "我的", and switches fragments in one container by tag. selectTab is the only path for changing
 * tabs: taps, ActionEvent posts and the first call in onCreate all go through it. It reports every
 * switch after the first to the tab-switch ad view model. EventBus also delivers ProgressEvent,
 * which hides the bar, so the register in onCreate and the unregister in onDestroy stay paired.
 */
package com.ralterix.hidden.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.backup.MainActivityUserLoader
import app.backup.TabSwitchAdCollector
import app.backup.ViewClickListener
import app.event.ActionEvent
import app.event.ProgressEvent
import app.flow.WorkFlowRunner
import app.user.UserState
import app.workflow.DialogNode
import app.workflow.InterstitialNode
import app.workflow.NodeCallback
import app.workflow.WorkFlow
import kotlinx.coroutines.launch
import com.ralterix.hidden.ui.BaseActivity
import com.ralterix.hidden.ui.UserViewModel
import com.ralterix.hidden.ui.xhide.TabViewPagerFragment
import com.ralterix.hidden.ui.xhide.XhideMainFragment
import com.xnxzmkj.xhide.R
import com.xnxzmkj.xhide.databinding.ActivityMainBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home screen: a tab bar over one fragment container. Which tabs it holds comes from the
 * setting homeTabs: "xhide" (default), "banner" or "hhide". On start it runs the start-up
 * workflow (privacy dialog, VIP offer, interstitial); the first switch to a tab in a foreground
 * session shows an interstitial.
 */
class MainActivity : BaseActivity(), NodeCallback {
    lateinit var mDataBinding: ActivityMainBinding
    val userState: UserState by inject()
    val viewModel: Lazy<UserViewModel> = viewModel()
    private val tabSwitchAd: TabSwitchInsertAdViewModel by viewModel()
    private val tabs = ArrayList<Pair<String, () -> Fragment>>()
    /**
     * Index of the shown tab. It stays -1 until the first selectTab, which is why that first call
     * finds no fragment to hide and skips the ad report.
     */
    private var current = -1

    /** The checked flags that ResetCheckedAction clears. */
    val checkedPositions = android.util.SparseBooleanArray()

    fun checkedState() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        // Any value other than "banner" or "hhide", including a missing property, gives the xhide
        // tabs.
        when (getKoin().getProperty("homeTabs", "xhide")) {
            "banner" -> {
                tabs.add("首页" to { MainFragment() })
                tabs.add("图片" to { PictureBackupFragment() })
                tabs.add("视频" to { VideoBackupFragment() })
            }
            "hhide" -> tabs.add("首页" to { HhideMainFragment() })
            else -> {
                tabs.add("首页" to { XhideMainFragment() })
                tabs.add("应用" to { TabViewPagerFragment().apply { pageIndex = 0 } })
                tabs.add("隐私" to { TabViewPagerFragment().apply { pageIndex = 1 } })
            }
        }
        // Added after the switch so it is always last: this gives 4 tabs for banner and xhide, and
        // 2 for hhide.
        tabs.add("我的" to { MyFragment() })
        tabs.forEachIndexed { index, tab ->
            val tabView = TextView(this).apply {
                text = tab.first
                gravity = Gravity.CENTER
                textSize = 14f
                setOnClickListener(ViewClickListener(this@MainActivity, index, 0))
            }
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            mDataBinding.llTabBar.addView(tabView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        selectTab(0)
        EventBus.getDefault().register(this)
        lifecycleScope.launch { TabSwitchAdCollector(tabSwitchAd) }
        lifecycleScope.launch { MainActivityUserLoader(this@MainActivity) }
        // MainActivity implements NodeCallback, which is why it is handed to the dialog nodes.
        WorkFlowRunner.next(WorkFlow(listOf(DialogNode(this, this, 0), DialogNode(this, this, 1), InterstitialNode(this))) {})
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Shows the tab at [index]; a tab's fragment is made the first time it is shown. */
    fun selectTab(index: Int) {
        // Reselecting the shown tab does nothing, and so does an index outside the list, such as
        // an ActionEvent with index 5 on a 4-tab bar.
        if (index == current || index !in tabs.indices) return
        val tag = "tab$index"
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag("tab$current")?.let {
            // The hidden tab is capped at STARTED, so only the shown tab is RESUMED.
            transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED)
        }
        val target = supportFragmentManager.findFragmentByTag(tag)
        if (target == null) {
            // The factory runs only when no fragment with this tag exists, so each tab's fragment
            // is made once and later reused through show.
            val fragment = tabs[index].second()
            transaction.add(R.id.fl_container, fragment, tag).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            transaction.show(target).setMaxLifecycle(target, Lifecycle.State.RESUMED)
        }
        // commitNow applies the change at once, so the fragment is in place before the ad report
        // and the color update below.
        transaction.commitNow()
        // With index 2 after index 0 this reports 2. The first call from onCreate has current -1
        // and reports nothing.
        if (current != -1) tabSwitchAd.onTabSwitched(this, index)
        current = index
        for (i in 0 until mDataBinding.llTabBar.childCount) {
            (mDataBinding.llTabBar.getChildAt(i) as TextView).setTextColor(
                ContextCompat.getColor(this, if (i == index) R.color.tab_selected else R.color.tab_normal)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionEvent(event: ActionEvent) {
        selectTab(event.index)
    }

    /** A list in select mode hides the tab bar until it leaves select mode. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressEvent(event: ProgressEvent) {
        // A show value of true hides the bar; false shows it again.
        mDataBinding.llTabBar.visibility = if (event.show) View.GONE else View.VISIBLE
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
