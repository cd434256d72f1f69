/*
 * Shows a list of private media through PrivacyAdapter, with a bottom bar of bulk actions.
 * onCreateView checks that every required view exists and builds the binding. onViewCreated wires
 * the adapter and the click listeners. lazyLoad triggers the first loadStorageInfo, which resets
 * the selection and, when all-files access is granted, launches scanPrivacyLauncher in the
 * lifecycle scope. VIP changes arrive over EventBus and are ignored until lazyLoad sets
 * isDataReady; after that they either refresh the adapter at once or set needsRefreshOnResume for
 * onResume to consume.
 */
package com.ralterix.hidden.ui.main

import app.util.ViewAndDeviceHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.backup.PrivacyClickListener
import app.backup.PrivacyItemAction
import app.backup.PrivacySelectionClickListener
import app.backup.scanPrivacyLauncher
import app.backup.SelectAllListener
import app.dialog.KvStore
import event.VipChangeEvent
import app.ui.EmptyStateView
import app.ui.FullScreenDialog
import kotlinx.coroutines.launch
import com.allen.library.shape.ShapeLinearLayout
import com.hjq.permissions.XXPermissions
import com.ralterix.hidden.databinding.FragmentPrivacyBinding
import com.ralterix.hidden.ui.BaseFragment
import com.ralterix.hidden.ui.adapter.PrivacyAdapter
import com.xnxzmkj.xhide.R
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrivacyFragment : BaseFragment() {
    /**
     * Assigned only when onCreateView finds every required view; because it is lateinit, reading
     * it before then throws.
     */
    lateinit var mDataBinding: FragmentPrivacyBinding
    /**
     * When true, loadStorageInfo leaves select mode and clears the adapter's selection before
     * reloading.
     */
    var isSelectMode = false
    var isAllSelected = false
    lateinit var mAdapter: PrivacyAdapter
    var loadingDialog: FullScreenDialog? = null
    /**
     * Set by a non-VIP VipChangeEvent and cleared by onResume after one refreshAdItem(false), so
     * several such events before a resume cause only one refresh.
     */
    var needsRefreshOnResume = false

    // 数据就绪标志：仅当首次加载完成后才允许 VIP 回调触发刷新
    var isDataReady = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_privacy, container, false)
        // 逐个校验布局中的必需控件，缺失时抛出带控件 ID 的异常
        var missingId = R.id.fl_ad
        // Success returns from onCreateView inside this block, so falling out of it always means a
        // lookup failed.
        run {
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_ad) == null) return@run
            missingId = R.id.fl_top
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_top) == null) return@run
            missingId = R.id.must_all_any
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.must_all_any) == null) return@run
            missingId = R.id.must_bottom_any
            val mustBottomAny = ViewBindings.findChildViewById<LinearLayout>(view, R.id.must_bottom_any) ?: return@run
            missingId = R.id.must_cancel_any
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.must_cancel_any) == null) return@run
            missingId = R.id.must_delete_any
            val mustDeleteAny = ViewBindings.findChildViewById<FrameLayout>(view, R.id.must_delete_any) ?: return@run
            missingId = R.id.must_export_any
            val mustExportAny = ViewBindings.findChildViewById<FrameLayout>(view, R.id.must_export_any) ?: return@run
            missingId = R.id.must_iamge_tv
            val mustIamgeTv = ViewBindings.findChildViewById<TextView>(view, R.id.must_iamge_tv) ?: return@run
            missingId = R.id.must_import_any
            val mustImportAny = ViewBindings.findChildViewById<ImageView>(view, R.id.must_import_any) ?: return@run
            missingId = R.id.must_progress_bar
            val mustProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.must_progress_bar) ?: return@run
            missingId = R.id.must_recycler_view
            val mustRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.must_recycler_view) ?: return@run
            missingId = R.id.must_select_all_tv
            val mustSelectAllTv = ViewBindings.findChildViewById<TextView>(view, R.id.must_select_all_tv) ?: return@run
            missingId = R.id.must_space_all_tv
            val mustSpaceAllTv = ViewBindings.findChildViewById<TextView>(view, R.id.must_space_all_tv) ?: return@run
            missingId = R.id.must_space_use_tv
            val mustSpaceUseTv = ViewBindings.findChildViewById<TextView>(view, R.id.must_space_use_tv) ?: return@run
            missingId = R.id.must_video_tv
            val mustVideoTv = ViewBindings.findChildViewById<TextView>(view, R.id.must_video_tv) ?: return@run
            missingId = R.id.sl_sdcard
            if (ViewBindings.findChildViewById<ShapeLinearLayout>(view, R.id.sl_sdcard) == null) return@run
            missingId = R.id.tv_all
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_all) == null) return@run
            missingId = R.id.tv_sdcard_percent
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_sdcard_percent) == null) return@run
            // Views such as tv_all, must_all_any and must_cancel_any are only checked here, not
            // stored in the binding; onViewCreated later finds them by ID and relies on this check
            // having passed.
            val root = view as ConstraintLayout
            mDataBinding = FragmentPrivacyBinding(
                root, mustBottomAny, mustDeleteAny, mustExportAny, mustIamgeTv, mustImportAny,
                mustProgressBar, mustRecyclerView, mustSelectAllTv, mustSpaceAllTv, mustSpaceUseTv, mustVideoTv
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard matters because onViewCreated can run again for a new view while the instance
        // is still registered until onDestroy, and EventBus rejects a second register of the same
        // subscriber.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
        // A new adapter is built for each view and bound to that view's RecyclerView.
        mAdapter = PrivacyAdapter(requireActivity())
        mAdapter.headerView = EmptyStateView(requireContext(), 1)
        mAdapter.init(mDataBinding.mustRecyclerView)

        ViewAndDeviceHelpers.onClick(mDataBinding.mustImportAny, PrivacyClickListener(this, 1))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustSelectAllTv, PrivacyClickListener(this, 2))

        // 全选 / 取消 按钮共用同一个文本控件
        val allTextView = mDataBinding.root.findViewById<TextView>(R.id.tv_all)
        val allView: View = mDataBinding.root.findViewById(R.id.must_all_any)
        ViewAndDeviceHelpers.onClick(allView, PrivacySelectionClickListener(this, allTextView, 0))
        val cancelView: View = mDataBinding.root.findViewById(R.id.must_cancel_any)
        ViewAndDeviceHelpers.onClick(cancelView, PrivacySelectionClickListener(this, allTextView, 1))
        // The same allTextView is handed to the select-all, cancel and adapter selection
        // listeners, so all three update one label.
        mAdapter.selectionListener = SelectAllListener(this, allTextView)

        ViewAndDeviceHelpers.onClick(mDataBinding.mustExportAny, PrivacyClickListener(this, 3))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustDeleteAny, PrivacyClickListener(this, 4))

        mAdapter.clickListener = PrivacyItemAction(this, 0)
        mAdapter.longClickListener = PrivacyItemAction(this, 1)
    }

    // 加载存储信息：退出选择模式，有权限时在协程中扫描，否则显示空列表
    fun loadStorageInfo() {
        if (isSelectMode) {
            isSelectMode = false
            mAdapter.updateSelection(false)
        }
        // The label reset and the hidden bottom bar apply whether or not permission is granted.
        mDataBinding.mustSelectAllTv.text = "全选"
        mDataBinding.mustBottomAny.visibility = View.GONE

        if (XXPermissions.isGranted(requireContext(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            val filesDir = requireContext().filesDir
            // Mutable holders starting at zero are passed instead of plain ints, so
            // scanPrivacyLauncher gets references rather than values; a fresh pair is made on
            // every load.
            val imageCount = Ref.IntRef()
            val videoCount = Ref.IntRef()
            // 可用空间与总空间，单位 GB
            val freeGb = filesDir.freeSpace / 1073741824L
            val totalGb = filesDir.totalSpace / 1073741824L
            // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                scanPrivacyLauncher(filesDir, imageCount, videoCount, this@PrivacyFragment, totalGb, freeGb)
            }
        } else {
            // Without the permission, the list is set to empty and no scan runs.
            mAdapter.setData(ArrayList())
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefreshOnResume) {
            mAdapter.refreshAdItem(false)
            needsRefreshOnResume = false
        }
    }

    override fun lazyLoad() {
        // On the first run the key reads as false and is then stored as true; in both branches
        // loadStorageInfo runs exactly once.
        if (!(KvStore.getPreference(false, "KEY_IS_SHOWED_PRIVACY_DIALOG") as Boolean)) {
            KvStore.putPreference(true, "KEY_IS_SHOWED_PRIVACY_DIALOG")
            loadStorageInfo()
        } else {
            loadStorageInfo()
        }
        // Set as soon as loadStorageInfo returns, which can be before the launched scan has
        // finished.
        isDataReady = true
    }

    // 监听VIP状态变化
    // 已是VIP：立即刷新列表
    // 非VIP：标记待刷新，返回页面时刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipChangeEvent(event: VipChangeEvent) {
        // Events that arrive before lazyLoad are dropped, not queued for later.
        if (!isDataReady) return  // 首次加载尚未完成
        if (event.isVip) {
            mAdapter.refreshAdItem(true)
        } else {
            needsRefreshOnResume = true
        }
    }

    override fun onDestroy() {
        // Registration lasts from the first onViewCreated to onDestroy, so events are still
        // delivered between onDestroyView and a later onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
