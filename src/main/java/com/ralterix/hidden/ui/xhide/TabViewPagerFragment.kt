/*
 * Hosts four pages in a ViewPager2 whose swiping is turned off, so only onResume chooses the
 * visible page, using pageIndex, needsVerify and the VIP state. Pages 0 and 1 are password screens
 * with launchType 0 and 1, and pages 2 and 3 are the app and privacy pages. EventBus events change
 * needsVerify: a VerifyEvent that matches pageIndex clears it, and losing VIP sets it again. The
 * new value only takes effect on the next onResume. Registration happens in onViewCreated and is
 * undone in onDestroy.
 */
package com.ralterix.hidden.ui.xhide

import app.util.ContextHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.dialog.EntryPasswordManager
import app.dialog.KvStore
import app.dialog.PrivacyManager
import app.dialog.TimeHolder
import app.event.VerifyEvent
import event.VipChangeEvent
import com.ralterix.hidden.databinding.FragmentTabViewPagerBinding
import com.ralterix.hidden.ui.BaseFragment
import com.ralterix.hidden.ui.main.PrivacyFragment
import com.xnxzmkj.xhide.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.Koin

class TabViewPagerFragment : BaseFragment() {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    lateinit var mDataBinding: FragmentTabViewPagerBinding
    /**
     * Picks the page pair: 0 gives password page 0 or app page 2, and 1 gives password page 1 or
     * privacy page 3.
     */
    var pageIndex = DEFAULT_PAGE
    /**
     * Starts true, so a new fragment shows the password page; only onVerifyEvent clears it.
     */
    var needsVerify: Boolean = true

    override fun getKoin(): Koin = ContextHelpers.koin()

    override fun lazyLoad() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.fragment_tab_view_pager, container, false) as ConstraintLayout
        val mustViewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.must_view_pager)
        // A missing pager fails here with its resource name, before mDataBinding is ever used.
        if (mustViewPager == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.must_view_pager
                )}")
        mDataBinding = FragmentTabViewPagerBinding(
            rootView,
            mustViewPager
        )
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription lasts until onDestroy, past the view's life, but both handlers only
        // change needsVerify and never touch views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Pages 0 and 1 ask for the password; pageIndex + 2 is the matching content page,
        // shown only once verified and while VIP is still valid.
        if (!EntryPasswordManager.hasEntryPassword() || needsVerify) {
            mDataBinding.mustViewPager.setCurrentItem(pageIndex, false)
            return
        }
        // A non-VIP user still reaches the content page until KEY_VIP_DUE_TIME passes. For
        // example, with due time 1000, current time 999 falls through to pageIndex + 2, while 1001
        // returns to pageIndex.
        if (!PrivacyManager.vipActive) {
            val currentTime: Long = TimeHolder.currentTime()
            val dueTime: Long = KvStore.getPreference(0L, "KEY_VIP_DUE_TIME") as Long
            if ((currentTime > dueTime)) {
                mDataBinding.mustViewPager.setCurrentItem(pageIndex, false)
                return
            }
        }
        mDataBinding.mustViewPager.setCurrentItem(pageIndex + 2, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVerifyEvent(event: VerifyEvent) {
        // Events for the other password page are ignored. The pager is not moved here, so the
        // content page appears at the next onResume.
        if (event.index == pageIndex) {
            needsVerify = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipChangeEvent(event: VipChangeEvent) {
        // Gaining VIP leaves needsVerify unchanged; losing VIP forces the password page again on
        // the next onResume.
        if (event.isVip) return
        needsVerify = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard stops a second registration when the view is recreated while the fragment
        // lives, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The order fixes the page indices that onResume relies on: each content page sits two
        // positions after its password page.
        val pageFactories = arrayOf<() -> BaseFragment>(
            { TabPasswordFragment().apply {
                arguments = Bundle()
                launchType = 0
            } },
            { TabPasswordFragment().apply {
                arguments = Bundle()
                launchType = 1
            } },
            { MyAppFragment().apply { arguments = Bundle() } },
            { PrivacyFragment().apply { arguments = Bundle() } }
        )
        val fragments = listOf(*pageFactories)
        // A limit equal to the page count (4) keeps every page attached, so page switches in
        // onResume do not rebuild pages.
        mDataBinding.mustViewPager.offscreenPageLimit = fragments.size
        val pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            // Each page is built when the pager asks for it, so a restored pager gets new instances.
            override fun createFragment(position: Int): Fragment = fragments[position]()
        }
        mDataBinding.mustViewPager.adapter = pagerAdapter
        // With swiping off, the page changes only through setCurrentItem in onResume.
        mDataBinding.mustViewPager.isUserInputEnabled = false
    }
}
