/*
 * Drives the private vault end to end: album() puts media in DCIM, pick() answers the gallery
 * through PictureSelector's result listener, and each imported copy lands in filesDir as a save_*
 * file, which vaultFiles() lists. The tests cover the picture tab's gates (login, VIP, all-files
 * access), grouping by local date, selection mode, export to MediaStore, delete, the video tab,
 * the privacy tab and PrivacyActivity. Before each test the user is cleared and PictureSelector's
 * last-start time is zeroed, so the first import tap of a test is not swallowed.
 */
package com.ralterix.hidden

import android.app.Activity
import android.app.AppOpsManager
import app.dialog.AppUtil
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.main.MainActivity
import com.ralterix.hidden.ui.main.PictureBackupFragment
import com.xnxzmkj.xhide.R
import java.io.File
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.ralterix.hidden.ui.PrivacyActivity
import com.ralterix.hidden.ui.main.HhideMainFragment
import com.ralterix.hidden.ui.main.PrivacyFragment
import com.ralterix.hidden.ui.main.VideoBackupFragment
import com.ralterix.hidden.ui.xhide.TabViewPagerFragment
import com.luck.picture.lib.utils.DoubleUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The private vault: picture/video backup tabs, the privacy tab and PrivacyActivity. */
class VaultTest : AppTest() {

    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** PictureSelector ignores a start within 800 ms of its last one; the clock restarts with each test. */
    @Before
    fun noUserNorRecentPick() {
        AppUtil.userInfo = null
        // The field is static, which is why setLong takes a null receiver; a different field name
        // in the library makes this throw NoSuchFieldException.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    /** Three images and one video in the phone's album, where the gallery picks them. */
    private fun album(): List<File> {
        // mkdirs because the public DCIM folder need not exist yet; every file gets a short
        // non-empty body, so a copy has bytes to move.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).apply { mkdirs() }
        return listOf("a.jpg", "b.jpg", "c.png", "d.mp4").map { File(dir, it).apply { writeText("media $it") } }
    }

    /**
     * Switches the MANAGE_EXTERNAL_STORAGE app-op for this uid and package: MODE_ALLOWED for on
     * (the default), MODE_ERRORED for off.
     */
    private fun grantStorage(on: Boolean = true) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, if (on) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)

    /** The gallery the import opened answers with [files], as PictureSelector hands its result back. */
    private fun pick(from: android.app.Activity, vararg files: File) {
        // nextStartedActivity also removes the intent from the queue, so each pick consumes the
        // gallery start that the preceding tap made.
        assertTrue(shadowOf(from).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib"))
        // Only an mp4 extension gives video/mp4; any other file, c.png included, is passed on as
        // image/jpeg.
        val picked = ArrayList(files.map { f -> LocalMedia.create().apply { path = f.path; realPath = f.path; mimeType = if (f.extension == "mp4") "video/mp4" else "image/jpeg" } })
        // The listener stored in the selector config is called directly with the list, in place of
        // a real gallery returning.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(picked)
        idle()
    }

    /**
     * listFiles()!! fails the test if filesDir cannot be listed; only names starting with save_
     * count as vault files.
     */
    private fun vaultFiles() = app.filesDir.listFiles()!!.filter { it.name.startsWith("save_") }

    /**
     * Tab bar child 1 is the picture tab, whose fragment is found under the tag "tab1".
     */
    private fun pictureTab(): Pair<MainActivity, PictureBackupFragment> {
        val main = startApp("banner")
        main.mDataBinding.llTabBar.getChildAt(1).performClick()
        return main to main.supportFragmentManager.findFragmentByTag("tab1") as PictureBackupFragment
    }

    @Test
    fun importPicturesIntoThePictureTabAfterTheGates() {
        val album = album()
        val (main, tab) = pictureTab()
        // The first import tap waits for a user token, so it is made as a user that is not logged
        // in and starts LoginActivity.
        waitFor { AppUtil.userInfo?.token != null }
        tab.mDataBinding.mustImportAny.performClick()
        val userId = loginOn(started(main, LoginActivity::class.java))
        tab.mDataBinding.mustImportAny.performClick()
        // Once logged in but not VIP, the import shows the dialog holding must_cancel_any instead
        // of the gallery.
        assertTrue(dialogView(R.id.must_cancel_any).isShown)
        // The backend marks the user VIP, and sync(main) has the app pick that up before the next
        // tap.
        AppTest.backend.setVip(userId)
        sync(main)
        // All-files access is off, as on a new install: 去开启 opens its system page for this app, and the user comes back.
        grantStorage(false)
        // Each call taps import and then the confirm control, and checks that the started intent
        // is the all-files access page for this package.
        fun allFilesAccessPage(): Intent {
            tab.mDataBinding.mustImportAny.performClick()
            dialogView(R.id.must_confirm_any).performClick()
            return shadowOf(main).nextStartedActivity.also {
                assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION to "package:${app.packageName}", it.action to it.dataString)
            }
        }
        // Coming back with access still off imports nothing and leaves MainActivity open.
        shadowOf(main).receiveResult(allFilesAccessPage(), Activity.RESULT_CANCELED, null)
        assertTrue(vaultFiles().isEmpty() && !main.isFinishing)
        val settings = allFilesAccessPage()
        // Access is granted before the return and the result code is still CANCELED, so the import
        // goes on from the app-op state, not from the result.
        grantStorage()
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null)
        pick(main, album[0], album[1])
        // must_disagree_any here imports while keeping the originals, as the check on album[0]
        // shows.
        dialogView(R.id.must_disagree_any).performClick()
        waitFor { tab.mAdapter.files.size == 2 }
        assertEquals("备份成功", ShadowToast.getTextOfLatestToast())
        // Two picks give two save_* files, with the album file still in place.
        assertEquals(2, vaultFiles().size)
        assertTrue(album[0].exists())
    }

    /** A VIP user's picture tab holding [album] files 0 and 1 (imported keeping the originals). */
    private fun pictureTabWithTwo(album: List<File>): Pair<MainActivity, PictureBackupFragment> {
        login(vip = true)
        grantStorage()
        val (main, tab) = pictureTab()
        tab.mDataBinding.mustImportAny.performClick()
        pick(main, album[0], album[1])
        dialogView(R.id.must_disagree_any).performClick()
        waitFor { tab.mAdapter.files.size == 2 }
        return main to tab
    }

    /**
     * Files start at adapter row 2: row 1 holds the date header of the first group. For example,
     * file(1) is row 3.
     */
    private fun PictureBackupFragment.file(index: Int) = mDataBinding.mustRecyclerView.row(2 + index)

    @Test
    fun filesOfOneLocalDayShareOneDateHeader() {
        val zone = TimeZone.getDefault()
        // The default zone is set so the header date is worked out in that zone; finally restores
        // it for the tests that follow.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            // 07:00 and 09:00 on 16 December 2026 there, on either side of midnight UTC.
            listOf(1_797_375_600_000L, 1_797_382_800_000L).forEachIndexed { i, time ->
                File(app.filesDir, "save_$i.jpg").apply { writeText("photo $i") }.setLastModified(time)
            }
            grantStorage()
            val (_, tab) = pictureTab()
            waitFor { tab.mAdapter.files.size == 2 }
            // Four rows for two files means they share one date header; files that fell on
            // different local days would give a fifth row.
            assertEquals(4, tab.mAdapter.itemCount)
            assertEquals("2026年12月16日", tab.mDataBinding.mustRecyclerView.row(1).findViewById<TextView>(R.id.must_time_tv).text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun tappingAFilePreviewsIt() {
        val (main, tab) = pictureTabWithTwo(album())
        // The tap comes 1000 ms after the import, past PictureSelector's 800 ms window, so the
        // preview start is not ignored.
        idle(1000)
        tab.file(1).performClick()
        assertTrue(shadowOf(main).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib"))
    }

    @Test
    fun longPressSelectsTapTogglesAndSelectAllOrCancel() {
        val (main, tab) = pictureTabWithTwo(album())
        // A long press enters selection mode: it hides MainActivity's tab bar, shows the tab's
        // bottom bar and selects that file.
        tab.file(0).performLongClick()
        assertEquals(View.GONE, main.mDataBinding.llTabBar.visibility)
        assertEquals(View.VISIBLE, tab.mDataBinding.mustBottomAny.visibility)
        assertEquals(1, tab.mAdapter.getSelectedFiles().size)
        // In selection mode a tap toggles one file: 1 → 2 → 1 selected, then select-all makes 2
        // and cancel leaves the mode.
        tab.file(1).performClick()
        assertEquals(2, tab.mAdapter.getSelectedFiles().size)
        tab.file(0).performClick()
        assertEquals(1, tab.mAdapter.getSelectedFiles().size)
        tab.mDataBinding.mustSelectAllAny.performClick()
        assertEquals(2, tab.mAdapter.getSelectedFiles().size)
        tab.mDataBinding.mustCancelAny.performClick()
        assertFalse(tab.mAdapter.selectMode)
        assertEquals(View.VISIBLE, main.mDataBinding.llTabBar.visibility)
    }

    @Test
    fun exportCopiesTheSelectedFilesToTheAlbum() {
        val (_, tab) = pictureTabWithTwo(album())
        tab.file(0).performLongClick()
        // The tap deselects the file the long press selected, so export meets an empty selection
        // and only shows a toast.
        tab.file(0).performClick()
        tab.mDataBinding.mustExportAny.performClick()
        assertEquals("请至少选择一个文件", ShadowToast.getTextOfLatestToast())
        tab.file(1).performClick()
        tab.mDataBinding.mustExportAny.performClick()
        val name = tab.mAdapter.files[1].name
        // The export is seen as a MediaStore insert whose DISPLAY_NAME equals the vault file's
        // name.
        waitFor { shadowOf(app.contentResolver).insertStatements.any { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == name } }
        assertEquals("导出成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteRemovesTheSelectedFilesAfterConfirming() {
        val (_, tab) = pictureTabWithTwo(album())
        // The second file is kept aside first; after deleting the first, it must be the only
        // save_* file left.
        val kept = tab.mAdapter.files[1]
        tab.file(0).performLongClick()
        tab.mDataBinding.mustDeleteAny.performClick()
        dialogView(R.id.must_agree_any).performClick()
        waitFor { tab.mAdapter.files.size == 1 }
        assertEquals(listOf(kept), vaultFiles())
    }

    @Test
    fun theVideoTabImportsTheVideoAndDeletesTheOriginalOnlyWhenAsked() {
        val album = album()
        login(vip = true)
        val main = startApp("banner")
        // Tab bar child 2 is the video tab, found under the tag "tab2".
        main.mDataBinding.llTabBar.getChildAt(2).performClick()
        val tab = main.supportFragmentManager.findFragmentByTag("tab2") as VideoBackupFragment
        tab.mDataBinding.mustImportAny.performClick()
        pick(main, album[3])
        // must_agree_any in the dialog after the pick is the choice that deletes the original, as
        // the final check shows.
        dialogView(R.id.must_agree_any).performClick()
        waitFor { tab.mAdapter.files.size == 1 }
        assertEquals("mp4", vaultFiles().single().extension)
        assertFalse(album[3].exists())
    }

    @Test
    fun aFirstGrantOnThePictureTabReloadsTheVideoTab() {
        val album = album()
        login(vip = true)
        val main = startApp("banner")
        main.mDataBinding.llTabBar.getChildAt(2).performClick()
        val videos = main.supportFragmentManager.findFragmentByTag("tab2") as VideoBackupFragment
        // The mp4 is placed in filesDir after the video tab was first shown, so it only appears if
        // the tab loads again.
        album[3].copyTo(File(app.filesDir, "save_1.mp4"))
        main.mDataBinding.llTabBar.getChildAt(1).performClick()
        (main.supportFragmentManager.findFragmentByTag("tab1") as PictureBackupFragment).mDataBinding.mustImportAny.performClick()
        waitFor { videos.mAdapter.files.size == 1 }
    }

    @Test
    fun thePrivacyTabImportsPictures() {
        val album = album()
        login(vip = true)
        val main = startApp("xhide")
        // The pager from unlock holds exactly one PrivacyFragment among its child fragments;
        // single() fails on none or several.
        val pager = unlock(main, 2)
        val tab = pager.childFragmentManager.fragments.filterIsInstance<PrivacyFragment>().single()
        tab.mDataBinding.mustImportAny.performClick()
        pick(main, album[0], album[3])
        dialogView(R.id.must_disagree_any).performClick()
        waitFor { tab.mAdapter.files.size == 2 }
        // One jpg and one mp4 give an image count of 1 and a video count of 1.
        assertEquals(listOf("1", "1"), listOf(tab.mDataBinding.mustIamgeTv.text, tab.mDataBinding.mustVideoTv.text).map { it.toString() })
        tab.mDataBinding.mustRecyclerView.row(2).performLongClick()
        tab.requireView().findViewById<View>(R.id.must_all_any).performClick()
        assertEquals("取消全选", tab.requireView().findViewById<TextView>(R.id.tv_all).text.toString())
        tab.mDataBinding.mustExportAny.performClick()
        assertEquals("已保存到手机相册。", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyActivityFromTheHhideHomeImportsPictures() {
        val album = album()
        login(vip = true)
        val main = startApp("hhide")
        val home = main.supportFragmentManager.findFragmentByTag("tab0") as HhideMainFragment
        // The function row is found by its title in the adapter data, not by a fixed position.
        home.mDataBinding.mustFunctionRv.row(home.functionAdapter.data.indexOfFirst { it.title == "相册备份" }).performClick()
        val vault = started(main, PrivacyActivity::class.java)
        vault.mDataBinding.mustAddAny.performClick()
        vault.mDataBinding.importImageAny.performClick()
        // PrivacyActivity started the gallery here, so the pick is read from it rather than from
        // MainActivity.
        pick(vault, album[0], album[1])
        dialogView(R.id.must_disagree_any).performClick()
        waitFor { vault.mAdapter.files.size == 2 }
        assertEquals(2, vaultFiles().size)
    }

    @Test
    fun aFailedCopyKeepsItsOriginalWhenOriginalsAreDeleted() {
        val album = album()
        // e.jpg is made as a directory, so it cannot be read as a file and its copy fails.
        val unreadable = File(album[0].parentFile, "e.jpg").apply { mkdirs() }
        val (main, tab) = pictureTabWithTwo(album)
        idle(1000)
        tab.mDataBinding.mustImportAny.performClick()
        pick(main, album[2], unreadable)
        // Agreeing deletes originals: c.png, copied, is gone, while e.jpg, whose copy failed,
        // stays; the count of 3 is the two earlier files plus c.png.
        dialogView(R.id.must_agree_any).performClick()
        waitFor { tab.mAdapter.files.size == 3 }
        assertFalse(album[2].exists())
        assertTrue(unreadable.exists())
    }
}
