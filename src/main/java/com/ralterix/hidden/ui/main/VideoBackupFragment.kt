/*
 * Lists backed-up items with PrivacyAdapter and wires the fragment's controls to
 * VideoBackupClickHandler instances with distinct codes. onCreateView verifies the required views
 * and builds the binding. onViewCreated sets up the adapter, an empty-state header with an add
 * button, and EventBus registration that lasts until onDestroy. loadStorageInfo clears the
 * selection, posts ProgressEvent(false) and, when all-files access is granted, runs VideoBackupJob
 * in the lifecycle scope; lazyLoad calls it, and so does a PrivacyJumpEvent aimed at this
 * fragment. VIP changes are handled as in PrivacyFragment: they are ignored until lazyLoad sets
 * isDataReady, then refresh at once or on the next onResume.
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.backup.VideoBackupClickHandler
import app.backup.VideoBackupItemAction
import app.backup.VideoBackupJob
import app.event.PrivacyJumpEvent
import app.event.ProgressEvent
import event.VipChangeEvent
import app.ui.EmptyStateView
import app.ui.FullScreenDialog
import kotlinx.coroutines.launch
import com.allen.library.shape.ShapeTextView
import com.hjq.permissions.XXPermissions
import com.ralterix.hidden.databinding.FragmentVideoBackupBinding
import com.ralterix.hidden.ui.BaseFragment
import com.ralterix.hidden.ui.adapter.PrivacyAdapter
import com.king.view.circleprogressview.CircleProgressView
import com.xnxzmkj.xhide.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoBackupFragment : BaseFragment() {

    lateinit var mDataBinding: FragmentVideoBackupBinding
    lateinit var mAdapter: PrivacyAdapter
    var loadingDialog: FullScreenDialog? = null
    var needsRefreshOnResume = false

    // 数据就绪标志：仅当首次加载完成后才允许 VIP 回调触发刷新
    var isDataReady = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_video_backup, container, false)
        // 逐个校验布局中的必需控件，缺失时抛出带控件 ID 的异常
        var missingId = R.id.iv_main_top
        run {
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_main_top) == null) return@run
            missingId = R.id.must_bottom_any
            val mustBottomAny = ViewBindings.findChildViewById<LinearLayout>(view, R.id.must_bottom_any) ?: return@run
            missingId = R.id.must_cancel_any
            val mustCancelAny = ViewBindings.findChildViewById<FrameLayout>(view, R.id.must_cancel_any) ?: return@run
            missingId = R.id.must_delete_any
            val mustDeleteAny = ViewBindings.findChildViewById<FrameLayout>(view, R.id.must_delete_any) ?: return@run
            missingId = R.id.must_export_any
            val mustExportAny = ViewBindings.findChildViewById<FrameLayout>(view, R.id.must_export_any) ?: return@run
            missingId = R.id.must_import_any
            val mustImportAny = ViewBindings.findChildViewById<ShapeTextView>(view, R.id.must_import_any) ?: return@run
            missingId = R.id.must_progress_bar
            val mustProgressBar = ViewBindings.findChildViewById<CircleProgressView>(view, R.id.must_progress_bar) ?: return@run
            missingId = R.id.must_recycler_view
            val mustRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.must_recycler_view) ?: return@run
            missingId = R.id.must_select_all_any
            val mustSelectAllAny = ViewBindings.findChildViewById<FrameLayout>(view, R.id.must_select_all_any) ?: return@run
            missingId = R.id.must_space_all_tv
            val mustSpaceAllTv = ViewBindings.findChildViewById<TextView>(view, R.id.must_space_all_tv) ?: return@run
            missingId = R.id.must_space_use_tv
            val mustSpaceUseTv = ViewBindings.findChildViewById<TextView>(view, R.id.must_space_use_tv) ?: return@run
            // iv_main_top is verified but not kept in the binding.
            val root = view as ConstraintLayout
            mDataBinding = FragmentVideoBackupBinding(
                root, mustBottomAny, mustCancelAny, mustDeleteAny, mustExportAny, mustImportAny,
                mustProgressBar, mustRecyclerView, mustSelectAllAny, mustSpaceAllTv, mustSpaceUseTv
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard is needed because a recreated view calls onViewCreated again while the
        // instance is still registered from before.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
        mAdapter = PrivacyAdapter(requireActivity())
        val headerView: View = EmptyStateView(requireContext(), 1)
        // 空状态视图中的添加按钮
        val addView: View? = headerView.findViewById(R.id.must_add_any)
        if (addView != null) {
            ViewAndDeviceHelpers.onClick(addView, VideoBackupClickHandler(this, 0))
        }
        mAdapter.headerView = headerView
        mAdapter.init(mDataBinding.mustRecyclerView)

        // Each control gets its own handler instance, told apart by its code: 2 to 6 here and 0
        // for the header's add button.
        ViewAndDeviceHelpers.onClick(mDataBinding.mustImportAny, VideoBackupClickHandler(this, 2))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustSelectAllAny, VideoBackupClickHandler(this, 3))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustCancelAny, VideoBackupClickHandler(this, 4))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustExportAny, VideoBackupClickHandler(this, 5))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustDeleteAny, VideoBackupClickHandler(this, 6))

        // Item taps and long presses share VideoBackupItemAction and are told apart by 0 and 1.
        mAdapter.clickListener = VideoBackupItemAction(this, 0)
        mAdapter.longClickListener = VideoBackupItemAction(this, 1)
    }

    override fun onResume() {
        super.onResume()
        if (needsRefreshOnResume) {
            // The flag is cleared after one refresh, so later resumes do nothing until another
            // non-VIP event sets it.
            mAdapter.refreshAdItem(false)
            needsRefreshOnResume = false
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrivacyJumpEvent(event: PrivacyJumpEvent) {
        // Only an exact match on the target string reloads; any other target is ignored.
        if (event.target == "VideoBackupFragment") {
            loadStorageInfo()
        }
    }

    // 监听VIP状态变化
    // 已是VIP：立即刷新列表
    // 非VIP：标记待刷新，返回页面时刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipChangeEvent(event: VipChangeEvent) {
        // Events that arrive before lazyLoad are dropped rather than queued.
        if (!isDataReady) return  // 首次加载尚未完成
        if (event.isVip) {
            mAdapter.refreshAdItem(true)
        } else {
            needsRefreshOnResume = true
        }
    }

    // 加载存储信息：退出选择模式，有权限时在协程中扫描，否则显示空列表
    fun loadStorageInfo() {
        // Unlike PrivacyFragment, selection is cleared on every call because this class keeps no
        // select-mode flag.
        mAdapter.updateSelection(false)
        mDataBinding.mustBottomAny.visibility = View.GONE
        // Posted on every load and before the permission check, so subscribers receive it even
        // when the list ends up empty.
        EventBus.getDefault().post(ProgressEvent(false))
        if (XXPermissions.isGranted(requireContext(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            val filesDir = requireContext().filesDir
            // 可用空间与总空间，单位 GB
            val freeGb = filesDir.freeSpace / 1073741824L
            val totalGb = filesDir.totalSpace / 1073741824L
            // VideoBackupJob is passed directly as the coroutine body, so it must be a suspend
            // function with a CoroutineScope receiver; it is cancelled with the fragment's
            // lifecycle.
            lifecycleScope.launch(block = VideoBackupJob(filesDir, this@VideoBackupFragment, totalGb, freeGb))
        } else {
            // Without the permission, the list is emptied and no scan starts.
            mAdapter.setData(ArrayList())
        }
    }

    override fun lazyLoad() {
        loadStorageInfo()
        // Only lazyLoad sets this flag; a reload triggered by onPrivacyJumpEvent does not
        // enable VIP refreshes.
        isDataReady = true
    }
}
