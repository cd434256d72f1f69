/*
 * Drives the main screen's status tiles and feed ad. onCreateView binds the required views, and
 * onViewCreated wires five click targets and registers for EventBus. refreshState runs there and
 * on every onResume; it updates the help tile, the password icon and text, and the storage info.
 * The ad shows in lazyLoad when VIP is off and KEY_VIP_DUE_TIME has passed. It also shows after a
 * VipChangeEvent reports lost VIP, put off to the next onResume through pendingAdShow. Gaining VIP
 * clears and hides the ad container.
 */
package com.ralterix.hidden.ui.xhide

import app.util.ContextHelpers
import app.util.ViewAndDeviceHelpers
import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.allen.library.shape.ShapeFrameLayout
import com.hjq.permissions.XXPermissions
import com.ralterix.hidden.databinding.FragmentXhideMainBinding
import com.ralterix.hidden.ui.BaseFragment
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.xnxzmkj.xhide.R
import ad.manager.AdLoader
import app.apps.KoinLookup
import app.apps.showStorageInfo
import app.apps.XhideClickListener
import app.dialog.EntryPasswordManager
import app.dialog.KvStore
import app.dialog.PrivacyManager
import app.dialog.TimeHolder
import event.VipChangeEvent
import host.HostContext
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.Koin

class XhideMainFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var mDataBinding: FragmentXhideMainBinding
    /**
     * Set by a VIP-loss event and cleared once onResume has loaded the ad. Several loss events
     * before a resume still lead to one ad load.
     */
    var pendingAdShow = false
    /**
     * Built through KoinLookup on first access to value; SYNCHRONIZED means concurrent first reads
     * create it only once.
     */
    val channelProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLookup(this, 1))
    val userStateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLookup(this, 2))

    override fun getKoin(): Koin = ContextHelpers.koin()

    /**
     * Uses the same VIP test as the tab host: vipActive skips the ad. Otherwise the ad shows only
     * when currentTime is past the stored due time. With the 0L default, an unset due time counts
     * as passed for any positive currentTime.
     */
    override fun lazyLoad() {
        if (PrivacyManager.vipActive) return
        val currentTime: Long = TimeHolder.currentTime()
        val dueTime: Long = KvStore.getPreference(0L, "KEY_VIP_DUE_TIME") as Long
        if ((currentTime > dueTime)) {
            mDataBinding.flAd.visibility = View.VISIBLE
            AdLoader.loadFeedAdWithDefaults(requireActivity(), mDataBinding.flAd)
        }
    }

    private fun refreshState() {
        // The cast needs the lookup to return a HostContext; any other type throws
        // ClassCastException here.
        val channel: HostContext = channelProvider.value as HostContext
        // The help tile is only ever hidden here, never made visible again, so for channel "003"
        // it stays hidden for the life of this view.
        if (channel.channelCode() == "003") {
            mDataBinding.mustHelpAny.visibility = View.GONE
        }
        // The icon and label are rewritten on every refresh, so a password set elsewhere shows
        // when the user returns to this screen.
        val hasPwd = EntryPasswordManager.hasEntryPassword()
        mDataBinding.apply {
            if (hasPwd) {
                ivPassword.setImageResource(R.drawable.ic_password_enable)
                tvPasswordState.text = "应用加密中"
            } else {
                ivPassword.setImageResource(R.drawable.ic_password_normal)
                tvPasswordState.text = "应用未加密"
            }
        }
        // Storage info is computed only when MANAGE_EXTERNAL_STORAGE is granted; otherwise the
        // storage views keep their earlier content.
        val permissionStatus = XXPermissions.isGranted(
            requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
        if (permissionStatus) {
            val dataDir =
                requireContext().filesDir
            // Free and total space of the files directory, in whole GB
            val freeDataDirSize: Long = dataDir.freeSpace / (1024 * 1024 * 1024)
            val totalDataDirSize: Long = dataDir.totalSpace / (1024 * 1024 * 1024)
            // The sizes are read before the launch, on the calling thread; the coroutine is tied
            // to the fragment's lifecycleScope and ends with it.
            lifecycleScope.launch {
                showStorageInfo(
                    dataDir,
                    totalDataDirSize,
                    freeDataDirSize,
                    this@XhideMainFragment
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.fragment_xhide_main, container, false) as ConstraintLayout
        val flAd = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.fl_ad)
        // Each required view is checked in turn, and the first missing one throws with its
        // resource name. fl_top must exist even though it is not passed to the binding.
        if (flAd == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.fl_ad)}")
        val flTop = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.fl_top)
        if (flTop == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.fl_top)}")
        val ivPassword = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_password)
        if (ivPassword == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_password)}")
        val mustHelpAny = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.must_help_any)
        if (mustHelpAny == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.must_help_any)}")
        val mustPasswordAny =
            ViewBindings.findChildViewById<ShapeFrameLayout>(rootView, R.id.must_password_any)
        if (mustPasswordAny == null) throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    R.id.must_password_any
                )
            }"
        )
        val mustSdcardAny =
            ViewBindings.findChildViewById<ShapeFrameLayout>(rootView, R.id.must_sdcard_any)
        if (mustSdcardAny == null) throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    R.id.must_sdcard_any
                )
            }"
        )
        val mustVipAny = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.must_vip_any)
        if (mustVipAny == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.must_vip_any)}")
        val sdcardProgressbar = ViewBindings.findChildViewById<QMUIProgressBar>(rootView, R.id.sdcard_progressbar)
        if (sdcardProgressbar == null) throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    R.id.sdcard_progressbar
                )
            }"
        )
        val tvPasswordState = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_password_state)
        if (tvPasswordState == null) throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    R.id.tv_password_state
                )
            }"
        )
        val tvSdcardPercent = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_sdcard_percent)
        if (tvSdcardPercent == null) throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    R.id.tv_sdcard_percent
                )
            }"
        )
        val tvSdcardSize = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_sdcard_size)
        if (tvSdcardSize == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_sdcard_size)}")
        // The arguments are positional, so their order must match the binding constructor's
        // parameter order.
        mDataBinding = FragmentXhideMainBinding(
            rootView, flAd, ivPassword, mustHelpAny, mustPasswordAny,
            mustSdcardAny, mustVipAny, sdcardProgressbar, tvPasswordState, tvSdcardPercent,
            tvSdcardSize
        )
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The event handler only sets the flag; the ad load happens here, while the fragment is
        // resumed and requireActivity has an activity.
        if (pendingAdShow) {
            mDataBinding.flAd.visibility = View.VISIBLE
            AdLoader.loadFeedAdWithDefaults(requireActivity(), mDataBinding.flAd)
            pendingAdShow = false
        }
        // onViewCreated also refreshes, so the first showing runs refreshState twice.
        refreshState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each clickable view gets its own index for XhideClickListener: DEFAULT_INDEX 0 for the
        // help tile, then 1 to 4 for the VIP tile, password tile, storage tile and password icon.
        ViewAndDeviceHelpers.onClick(mDataBinding.mustHelpAny, XhideClickListener(this, DEFAULT_INDEX))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustVipAny, XhideClickListener(this, 1))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustPasswordAny, XhideClickListener(this, 2))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustSdcardAny, XhideClickListener(this, 3))
        ViewAndDeviceHelpers.onClick(mDataBinding.ivPassword, XhideClickListener(this, 4))
        refreshState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipChangeEvent(event: VipChangeEvent) {
        // Losing VIP only schedules the ad. Gaining VIP removes the loaded ad views before hiding
        // the container, so a later loss starts with an empty container.
        if (!event.isVip) {
            pendingAdShow = true
        } else {
            mDataBinding.flAd.removeAllViews()
            ViewAndDeviceHelpers.hide(mDataBinding.flAd)
        }
    }
}
