package com.ralterix.hidden.ui

import app.util.ViewAndDeviceHelpers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.AppUtil
import app.dialog.PrivacyManager
import app.hidden.handlers.PrivacyActionHandler
import app.hidden.handlers.PrivacyClickListener
import app.hidden.handlers.PrivacyConfirmHandler
import app.hidden.handlers.PrivacyGalleryLauncher
import app.hidden.handlers.PrivacySelectListener
import app.hidden.handlers.launchPrivacyFileScan
import app.ui.EmptyStateView
import app.ui.FullScreenDialog
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ralterix.hidden.databinding.ActivityPrivacyBinding
import com.ralterix.hidden.ui.adapter.PrivacyAdapter
import kotlinx.coroutines.launch

/**
 * The private vault as its own screen (hhide home set): all / image / video tabs over the files in
 * the app's private folder, import through the gallery picker, preview, select, export and delete.
 */
class PrivacyActivity : BaseActivity() {
    lateinit var mDataBinding: ActivityPrivacyBinding
    lateinit var mAdapter: PrivacyAdapter

    /** The "导入中..." dialog of a running import; the import's completion closes it. */
    var loadingDialog: FullScreenDialog? = null

    /** The list is in select mode (bottom bar shown instead of the add button). */
    var selectMode = false

    /** Every file of the list is selected (kept by PrivacySelectListener). */
    var allSelected = false

    /** Tab (and list type) ids: all files, images, videos. */
    val fileType = 0
    val imageType = 1
    val imageTab = 1
    val videoTab = 2

    /** The tab shown now. */
    var currentType = fileType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)

        mAdapter = PrivacyAdapter(this)
        mAdapter.headerView = EmptyStateView(this, 1).also { header ->
            header.findViewById<View>(com.xnxzmkj.xhide.R.id.must_add_any)
                ?.let { ViewAndDeviceHelpers.onClick(it, PrivacyClickListener(this, 7)) }
        }
        mAdapter.init(mDataBinding.recyclerView)
        mAdapter.clickListener = PrivacyActionHandler(this, 0)
        mAdapter.longClickListener = PrivacyActionHandler(this, 1)
        mAdapter.selectionListener = PrivacySelectListener(this)

        ViewAndDeviceHelpers.onClick(mDataBinding.mustBackAny, PrivacyClickListener(this, 3))
        ViewAndDeviceHelpers.onClick(mDataBinding.tabAll, PrivacyClickListener(this, 4))
        ViewAndDeviceHelpers.onClick(mDataBinding.tabImage, PrivacyClickListener(this, 5))
        ViewAndDeviceHelpers.onClick(mDataBinding.tabVideo, PrivacyClickListener(this, 6))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustAddAny, PrivacyClickListener(this, 7))
        ViewAndDeviceHelpers.onClick(mDataBinding.importVideoAny, PrivacyClickListener(this, 8))
        ViewAndDeviceHelpers.onClick(mDataBinding.importImageAny, PrivacyClickListener(this, 9))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustAddLayerAny, PrivacyClickListener(this, 10))
        ViewAndDeviceHelpers.onClick(mDataBinding.exportAny, PrivacyClickListener(this, 0))
        ViewAndDeviceHelpers.onClick(mDataBinding.selectAllAny, PrivacyClickListener(this, 1))
        ViewAndDeviceHelpers.onClick(mDataBinding.deleteAny, PrivacyClickListener(this, 2))
        ViewAndDeviceHelpers.onClick(mDataBinding.cancelAny) { exitSelectMode() }
        // The top label enters select mode with every file selected, or leaves it.
        ViewAndDeviceHelpers.onClick(mDataBinding.mustSelectAllTv) {
            if (selectMode) {
                exitSelectMode()
            } else {
                selectMode = true
                mAdapter.updateSelection(true, true)
                mDataBinding.mustAddAny.visibility = View.GONE
                mDataBinding.mustBottomAny.visibility = View.VISIBLE
                mDataBinding.mustSelectAllTv.text = "取消"
            }
        }
        switchTab(fileType)
    }

    /** Shows the tab [type] (all, images or videos) and reloads its list. */
    fun switchTab(type: Int) {
        currentType = type
        for ((tab, tabType) in listOf(
            mDataBinding.tabAll to fileType,
            mDataBinding.tabImage to imageTab,
            mDataBinding.tabVideo to videoTab
        )) {
            tab.isSelected = tabType == type
            tab.setTextColor(if (tabType == type) 0xFF336EF5.toInt() else 0xFF666666.toInt())
        }
        refreshData()
    }

    /** Leaves select mode: nothing selected, the bottom bar gives way to the add button. */
    fun exitSelectMode() {
        selectMode = false
        allSelected = false
        mAdapter.updateSelection(false)
        mDataBinding.mustBottomAny.visibility = View.GONE
        mDataBinding.mustAddAny.visibility = View.VISIBLE
        mDataBinding.mustSelectAllTv.text = "选择"
    }

    /**
     * Leaves select mode and rescans the private folder (sizes in whole GB) when all-files access
     * is granted; without it the list is empty.
     */
    fun refreshData() {
        exitSelectMode()
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            val totalGb = filesDir.totalSpace / 1073741824L
            val usedGb = totalGb - filesDir.freeSpace / 1073741824L
            lifecycleScope.launch { launchPrivacyFileScan(this@PrivacyActivity, totalGb, usedGb) }
        } else {
            mAdapter.setData(ArrayList())
        }
    }

    /** Back leaves select mode first, then the screen. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (selectMode) {
            exitSelectMode()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /** Opens the vault screen; [fromHome] is the caller's flag (false from the home grid). */
        fun navigate(activity: Activity, fromHome: Boolean) {
            activity.startActivity(Intent(activity, PrivacyActivity::class.java))
        }

        /**
         * Import of [mimeType] (SelectMimeType): tourists go to login; otherwise the need-VIP gate,
         * then storage permission and the gallery picker.
         */
        fun launchPicker(activity: PrivacyActivity, mimeType: Int) {
            if (AppUtil.userInfo?.isTouristLogin() == true) {
                LoginActivity.start(activity)
                return
            }
            PrivacyManager.showNeedVipDialog(
                activity,
                PrivacyGalleryLauncher(activity, mimeType, 0),
                PrivacyConfirmHandler(activity, mimeType)
            )
        }
    }
}
