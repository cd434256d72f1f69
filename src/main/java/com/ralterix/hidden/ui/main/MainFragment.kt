/*
 * Shows the home screen: a four-column grid of added apps, an image banner whose slides depend on
 * the channel code and VIP state, shortcut entries, and a feed ad slot. onViewCreated wires the
 * grid and banner, registers with EventBus and fills the banner list. onResume reloads the app
 * list and loads an ad when a VIP change has flagged one as pending. VIP change events rebuild the
 * banner list and call initBanner again, while add-app events open a dialog backed by
 * MainFolderAction. bannerImages is the list the banner adapter reads, so it must be filled before
 * initBanner wraps it in a new adapter.
 */
package com.ralterix.hidden.ui.main

import app.util.ContextHelpers
import app.util.ViewAndDeviceHelpers
import app.backup.loadMainItemsLauncher
import app.backup.MainClickHandler
import app.backup.MainClickListener
import app.backup.MainFolderAction
import action.PrivacySpaceClick
import ad.manager.AdLoader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import channel.ChannelInfo
import com.bumptech.glide.Glide
import com.ralterix.hidden.databinding.FragmentMainBinding
import com.ralterix.hidden.ui.BaseFragment
import com.ralterix.hidden.ui.adapter.MainAddApplicationAdapter
import com.xnxzmkj.xhide.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import event.AddAppEvent
import event.VipChangeEvent
import host.HostContext
import kotlinx.coroutines.launch
import entity.AddAppRecord
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import app.dialog.AppUtil
import app.dialog.DialogFactory
import app.dialog.KvStore
import app.dialog.PrivacyManager
import app.dialog.TimeHolder

class MainFragment : BaseFragment() {

    /**
     * Resolved through the Koin instance from getKoin below; each use casts it to ChannelInfo, so
     * the bound object must implement that type.
     */
    val hostContext: Lazy<HostContext> = inject()

    override fun getKoin(): Koin = ContextHelpers.koin()

    /**
     * Loads a feed ad into mustAdFl for the hosting activity; besides any call from BaseFragment,
     * onResume calls it when pendingMustAd is set.
     */
    override fun lazyLoad() {
        requireActivity().let { AdLoader.loadFeedAdWithDefaults(it, mDataBinding.mustAdFl) }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mDataBinding: FragmentMainBinding
    val appAdapter = MainAddApplicationAdapter()
    /**
     * Slide order follows the order of the adds; for example, a non-VIP event on a channel other
     * than 003 gives banners 1, 2, 3, 4, 5 in onVipChangeEvent.
     */
    private val bannerImages: ArrayList<Int> = arrayListOf()
    lateinit var mBannerAdapter: BannerImageAdapter<Int>

    companion object {
        const val INITIAL_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentMainBinding.inflate(inflater, container, false)
        .also { mDataBinding = it }.root

    private fun initBanner() {
        // Each call builds a new adapter over the same bannerImages list and replaces the previous
        // one on the banner; Glide loads each drawable resource id with fitCenter.
        mBannerAdapter = object : BannerImageAdapter<Int>(bannerImages) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: Int,
                position: Int,
                size: Int
            ) {
                Glide.with(holder.itemView).load(data).fitCenter()
                    .into(holder.imageView)
            }
        }
        // The chained calls attach the adapter, tie the banner to the activity lifecycle, set the
        // gallery effect and bind the circle indicator.
        mDataBinding.mustBanner.setAdapter(mBannerAdapter)
            .addBannerLifecycleObserver(activity).setBannerGalleryEffect(7, 8, 1f)
            .setIndicator(mDataBinding.mustCircleIndicator, false)
        // Slide taps go to a MainClickHandler for this fragment.
        mBannerAdapter.setOnBannerListener(MainClickHandler(this))
    }

    /**
     * Reloading on every resume keeps the grid current after returning from other screens; the
     * pending ad is shown here, not in the event handler that sets the flag.
     */
    override fun onResume() {
        super.onResume()
        loadAppList()
        if (pendingMustAd) {
            lazyLoad()
            pendingMustAd = false
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check avoids a second registration when the view is made again while the fragment
        // instance lives on, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        val layoutManager = GridLayoutManager(requireContext(), 4)
        mDataBinding.mustRecyclerView.run {
            this.layoutManager = layoutManager
            adapter = appAdapter
            appAdapter.apply {
                // Taps and long presses each get their own MainClickHandler for this fragment.
                setOnItemClickListener(MainClickHandler(this@MainFragment))
                setOnItemLongClickListener(MainClickHandler(this@MainFragment))
            }
        }

        // A view made again for the same fragment starts from an empty list.
        bannerImages.clear()
        bannerImages.add(R.drawable.ic_main_banner_1)
        // On channel 003, banner 2 is left out and the regular change-icon and help entries are
        // replaced by the 003 change-icon view.
        if ((hostContext.value as ChannelInfo).channelCode() != "003") {
            bannerImages.add(R.drawable.ic_main_banner_2)
        } else {
            mDataBinding.mustChangeIconAny.visibility = View.GONE
            mDataBinding.mustChangeIcon003Any.visibility = View.VISIBLE
            mDataBinding.mustHelpAny.visibility = View.GONE
        }
        bannerImages.add(R.drawable.ic_main_banner_3)
        bannerImages.add(R.drawable.ic_main_banner_4)

        if (!PrivacyManager.isVip) {
            bannerImages.add(R.drawable.ic_main_banner_5)
        }

        // Banner 5 is added when the user is not VIP, or when only the stored due time (not an
        // active VIP) makes the user VIP.
        if (PrivacyManager.isVipExpired && !PrivacyManager.vipActive){
            bannerImages.add(R.drawable.ic_main_banner_5)
        }
        initBanner()

        // Each MainClickListener gets a distinct index (0, 1 or 2) for the view it is attached to;
        // the privacy-space entry uses PrivacySpaceClick instead.
        ViewAndDeviceHelpers.onClick(mDataBinding.mustHelpAny, MainClickListener(this, 0))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustPasswordSetAny, MainClickListener(this, 1))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustChangeIconAny, MainClickListener(this, 2))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustPrivacySpaceAny, PrivacySpaceClick)


    }


    override fun onDestroy() {
        // Registration lasts until the fragment itself is destroyed, which matches the guarded
        // register in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipChangeEvent(event: VipChangeEvent) {
        // Rebuilds the list from scratch; unlike onViewCreated, this handler does not change any
        // view visibility for channel 003.
        bannerImages.clear()
        bannerImages.add(R.drawable.ic_main_banner_1)
        if ((hostContext.value as ChannelInfo).channelCode() != "003") {
            bannerImages.add(R.drawable.ic_main_banner_2)
        }
        bannerImages.add(R.drawable.ic_main_banner_3)
        bannerImages.add(R.drawable.ic_main_banner_4)


        if (!event.isVip) {
            // 1) 显示广告
            bannerImages.add(R.drawable.ic_main_banner_5)
            // 3) 标记 pending：等到 onResume 时再展示
            pendingMustAd = true
        } else {
            // 2) 恢复 VIP：清空已加载的广告
            val currentTimeMillis = TimeHolder.currentTime()
            // The due time defaults to 0L when nothing is stored, so banner 5 is then not added;
            // with a due time of 2000, a current time of 1500 and vipActive false, banner 5 is
            // added.
            val getdiffTime =
                KvStore.getPreference(0L, "KEY_VIP_DUE_TIME") as Long
            if(currentTimeMillis <= getdiffTime && !PrivacyManager.vipActive) {
                bannerImages.add(R.drawable.ic_main_banner_5)
            }
            mDataBinding.mustAdFl.removeAllViews()
        }
        // Installs a fresh adapter so the banner shows the rebuilt list.
        initBanner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddApplicationEvent(event: AddAppEvent) {
        val bitmap = AppUtil.getAppIcon(requireContext(), event.record.packageName)
        // The record and this fragment go to MainFolderAction, which the dialog receives along
        // with the app icon and name.
        val folderAction = MainFolderAction(event.record, this)
        DialogFactory.showAddApplicationDialog(
            requireActivity(),
            bitmap,
            event.record.name,
            folderAction
        )
    }

    fun launchApp(record: AddAppRecord) {
        val pm = requireContext().packageManager
        // This is null when the package has no launchable activity or is not installed, and then a
        // toast is shown instead.
        val intent = pm.getLaunchIntentForPackage(record.packageName)
        if (intent != null) {
            startActivity(intent)
        } else {
            ContextHelpers.toast(this, "手机应用已卸载无法使用")
        }
    }

    // 标记：是否有“等会儿再展示”的广告
    var pendingMustAd = false

    fun loadAppList() {
        // Runs in the fragment's lifecycleScope, so the loading is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { loadMainItemsLauncher(this@MainFragment) }
    }


}
