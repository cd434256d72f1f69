/*
 * Lists picture backup items through a PrivacyAdapter on mustRecyclerView, with buttons for
 * import, select all, cancel, export and delete. onViewCreated builds the adapter, an empty-state
 * header and the click handlers. lazyLoad then runs the first loadStorage and marks the fragment
 * ready. loadStorage resets selection, hides the bottom bar and either scans the app files
 * directory or empties the list, depending on storage permission. EventBus events reload the list
 * for a matching PrivacyJumpEvent and refresh the ad item on VIP changes. Refreshes after losing
 * VIP wait for the next onResume.
 */
package com.ralterix.hidden.ui.main

import app.util.ViewAndDeviceHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.backup.scanPictureBackupDir
import app.backup.PictureBackupCallback
import app.backup.PictureBackupClickHandler
import com.hjq.permissions.XXPermissions
import com.ralterix.hidden.databinding.FragmentPictureBackupBinding
import com.ralterix.hidden.ui.BaseFragment
import com.ralterix.hidden.ui.adapter.PrivacyAdapter
import com.xnxzmkj.xhide.R
import app.event.PrivacyJumpEvent
import app.event.ProgressEvent
import event.VipChangeEvent
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.EmptyStateView
import app.ui.FullScreenDialog

class PictureBackupFragment : BaseFragment() {
    lateinit var mDataBinding: FragmentPictureBackupBinding
    /**
     * Created in onViewCreated; loadStorage, onResume and the VIP handler all use it, so they
     * depend on the view having been set up.
     */
    lateinit var mAdapter: PrivacyAdapter
    var loadingDialog: FullScreenDialog? = null
    /**
     * Stays false until the first lazyLoad, and VIP events that arrive before then are dropped,
     * not deferred.
     */
    var ready: Boolean = false
    /**
     * Set when VIP is lost and cleared either by the next onResume or by regaining VIP.
     */
    var pendingRefresh = false

    override fun lazyLoad() {
        // loadStorage runs before ready is set, so VIP events during the first load are still
        // ignored.
        loadStorage()
        ready = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentPictureBackupBinding.inflate(
            inflater,
            container,
            false
        )
            .also { mDataBinding = it }
            .root
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrivacyJumpEvent(event: PrivacyJumpEvent) {
        // Matches on the simple class name string; events aimed at other screens leave this list
        // untouched.
        if (event.target == PictureBackupFragment::class.java.simpleName) {
            loadStorage()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            // Runs at most once per loss of VIP, because the flag is cleared right after.
            mAdapter.refreshAdItem(false)
            pendingRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mAdapter = PrivacyAdapter(requireActivity())
        // The add button is looked up by id and may be absent from this empty-state view, hence
        // the null check before wiring it.
        val emptyView = EmptyStateView(requireContext(), 1)
        val addView = emptyView.findViewById<View>(R.id.must_add_any)
        if (addView != null) {
            ViewAndDeviceHelpers.onClick(addView, PictureBackupClickHandler(this, 0))
        }
        mAdapter.headerView = emptyView
        mAdapter.init(mDataBinding.mustRecyclerView)
        ViewAndDeviceHelpers.onClick(mDataBinding.mustImportAny, PictureBackupClickHandler(this, 2))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustSelectAllAny, PictureBackupClickHandler(this, 3))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustCancelAny, PictureBackupClickHandler(this, 4))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustExportAny, PictureBackupClickHandler(this, 5))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustDeleteAny, PictureBackupClickHandler(this, 6))
        // Index 0 handles item taps and index 1 handles long presses.
        mAdapter.clickListener = PictureBackupCallback(this, 0)
        mAdapter.longClickListener = PictureBackupCallback(this, 1)
    }

    fun loadStorage() {
        // Every reload first clears selection and hides the bottom action bar, so a selection
        // never outlives the list it was made on.
        mAdapter.updateSelection(false)
        mDataBinding.mustBottomAny.isVisible = false
        EventBus.getDefault().post(ProgressEvent(false))
        if (XXPermissions.isGranted(
                requireContext(),
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
        ) {
            val file: File = requireContext().filesDir
            // Integer division truncates to whole GiB; for example, 5.9 GiB free becomes 5.
            val available: Long = file.freeSpace / 1024 / 1024 / 1024
            val total = file.totalSpace / 1024 / 1024 / 1024
            lifecycleScope.launch {
                // The scan runs in lifecycleScope and is cancelled if the fragment is destroyed
                // mid-scan.
                scanPictureBackupDir(file, this@PictureBackupFragment, total, available)
            }
        } else {
            // Without the permission the adapter gets an empty list, which is what the empty-state
            // header stands in for.
            mAdapter.setData(mutableListOf())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipChangeEvent(event: VipChangeEvent) {
        if (ready) {
            val vip = event.isVip;
            if (vip) {
                // Gaining VIP refreshes at once and cancels any refresh still waiting from an
                // earlier loss.
                mAdapter.refreshAdItem(true)
                pendingRefresh = false
            } else {
                pendingRefresh = true
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
