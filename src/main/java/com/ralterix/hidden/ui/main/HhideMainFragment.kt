/*
 * Builds the home screen. It shows a five-column grid of added apps and a two-column grid of
 * feature tiles, and wires each to HhideMainClickListener with its own mode number. It also holds
 * a feed ad container and a VIP badge. onViewCreated sets up both lists and registers the fragment
 * on the default EventBus. onResume reloads the app list through HhideMainLoader, rebuilds the
 * tiles and reloads the ad if needed, and onDestroy unregisters. onVipChangeEvent and onResume
 * share needRefreshAd, so losing VIP brings a fresh ad on the next resume.
 */
package com.ralterix.hidden.ui.main

import app.util.ContextHelpers
import app.util.ViewAndDeviceHelpers
import ad.manager.AdLoader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.backup.HhideMainClickListener
import app.backup.HhideMainLoader
import callbacks.MainFunctionBean
import app.click.ClickAction
import app.dialog.KvStore
import app.dialog.PrivacyManager
import app.dialog.TimeHolder
import event.VipChangeEvent
import host.HostContext
import entity.AddAppRecord
import app.ui.EmptyStateView
import com.ralterix.hidden.databinding.FragmentMainHhideBinding
import com.ralterix.hidden.ui.BaseFragment
import com.ralterix.hidden.ui.adapter.HhideMainFunctionAdapter
import com.ralterix.hidden.ui.adapter.MainAddApplicationAdapter
import com.xnxzmkj.xhide.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class HhideMainFragment : BaseFragment(), KoinComponent {

    // ========== ViewBinding ==========
    lateinit var mDataBinding: FragmentMainHhideBinding

    // ========== 广告 ==========
    var needRefreshAd: Boolean = false

    /**
     * Resolved through Koin on the first read of value and then cached; getKoin below supplies the
     * container that get() uses.
     */
    private val hostContext: Lazy<HostContext> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<HostContext>() }
    override fun getKoin(): Koin = ContextHelpers.koin()

    override fun lazyLoad() {
        // Needs mDataBinding to be inflated already, since the ad is placed into mustAdFl.
        AdLoader.loadFeedAdWithDefaults(requireActivity(), mDataBinding.mustAdFl)
    }

    // ========== 适配器 ==========
    val addAppAdapter = MainAddApplicationAdapter()

    val functionAdapter = HhideMainFunctionAdapter()

    // ========== 功能ID ==========
    val changeIconId = 1
    /**
     * These ids and passwordId tag the tiles built in onResume, so each tile gets a distinct
     * value.
     */
    val privacyId = 2
    val helpId = 3

    companion object {
        const val passwordId = 0
    }

    // 启动已添加的应用，应用已卸载时给出提示
    fun openApplication(record: AddAppRecord) {
        val packageManager = requireContext().packageManager
        // Returns null when the package has no launchable activity, for example after an
        // uninstall; that case goes to the toast instead of startActivity.
        val launchIntentForPackage = packageManager.getLaunchIntentForPackage(record.packageName)
        if (launchIntentForPackage != null) {
            startActivity(launchIntentForPackage)
        } else {
            ContextHelpers.toast(this, "手机应用已卸载无法使用")
        }
    }

    // ========== 生命周期 ==========
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // mDataBinding is lateinit, so any member that touches it before this line throws.
        mDataBinding = FragmentMainHhideBinding.inflate(inflater, container, false)
        return mDataBinding.root
    }

    override fun onDestroy() {
        // Checked first because registration only happens in onViewCreated, which may never have
        // run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs in lifecycleScope, so the load is cancelled with the fragment and does not hold up
        // the tile setup below.
        this.lifecycleScope.launch { HhideMainLoader(this@HhideMainFragment).load() }
        val functionList = ArrayList<MainFunctionBean>()
        functionList.add(MainFunctionBean(passwordId, R.drawable.ic_main_password_set, "密码锁", "设置专属密码"))
        // For channel "003" the icon and help entries are left out.
        if (hostContext.value.channelCode() != "003") {
            functionList.add(MainFunctionBean(changeIconId, R.drawable.ic_main_change_icon, "图标替换", "设置应用图标"))
        }
        functionList.add(MainFunctionBean(privacyId, R.drawable.ic_main_privacy_space, "相册备份", "保护隐私内容"))
        if (hostContext.value.channelCode() != "003") {
            functionList.add(MainFunctionBean(helpId, R.drawable.ic_main_help, "教程说明", "功能使用说明"))
        }
        // Rebuilt on every resume: channel "003" gets two tiles (password, album backup) and any
        // other channel gets four.
        functionAdapter.setList(functionList)
        // Set by onVipChangeEvent when VIP is lost and cleared after one reload, so each such
        // event causes one extra ad load.
        if (needRefreshAd) {
            AdLoader.loadFeedAdWithDefaults(requireActivity(), mDataBinding.mustAdFl)
            needRefreshAd = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard avoids a second registration when the view is recreated, because unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // The badge is hidden for a VIP who is either not expired or has vipActive set. An expired
        // VIP with vipActive false keeps it visible.
        val vipAny = PrivacyManager.isVip && (!PrivacyManager.isVipExpired || PrivacyManager.vipActive)
        if (vipAny) mDataBinding.mustVipAny.visibility = View.INVISIBLE

        // 初始化已添加应用列表
        mDataBinding.mustRecyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 5)
            adapter = addAppAdapter
            addAppAdapter.setEmptyView(
                EmptyStateView(requireContext(), 0).apply {
                    setMessage("暂未添加应用");
                })
            // The mode number 0 marks a tap and 1 a long press; the function tiles below use 2.
            addAppAdapter.setOnItemClickListener(HhideMainClickListener(this@HhideMainFragment, 0))
            addAppAdapter.setOnItemLongClickListener(HhideMainClickListener(this@HhideMainFragment, 1))
        }

        // 会员标识点击
        ViewAndDeviceHelpers.onClick(mDataBinding.mustVipAny, ClickAction(this, 8))

        // 功能列表
        mDataBinding.mustFunctionRv.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = functionAdapter
            functionAdapter.setOnItemClickListener(HhideMainClickListener(this@HhideMainFragment, 2))
        }
    }

    // ========== 事件总线 ==========
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipChangeEvent(event: VipChangeEvent) {
        // The badge is shown first, and the due-time check below may hide it again.
        mDataBinding.mustVipAny.visibility = View.VISIBLE
        if (!event.isVip) {
            needRefreshAd = true
            return
        }
        // The cast expects a Long to be stored under this key; 0L is passed as the default.
        val due = KvStore.getPreference(0L, "KEY_VIP_DUE_TIME") as Long
        if (TimeHolder.currentTime() > due || PrivacyManager.vipActive) {
            mDataBinding.mustVipAny.visibility = View.INVISIBLE
        }
        // Only the VIP path empties the ad container right away, while the non-VIP path returns
        // earlier and leaves the reload to onResume.
        mDataBinding.mustAdFl.removeAllViews()
    }
}
