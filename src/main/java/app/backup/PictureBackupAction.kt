/*
 * Runs one step of the picture backup flow for PictureBackupFragment, chosen by type. Type 0 asks
 * for storage permission and passes a new type 2 instance as the action to run afterwards. Type 2
 * opens a styled image picker whose result goes to ImportCallback(fragment, 1). Type 1 reports
 * success and refreshes the list. Any other type deletes the adapter's selected files. An instance
 * holds only the fragment and its type, so callers build a fresh one for each step.
 */
package app.backup

import app.util.ContextHelpers
import android.graphics.Color
import app.dialog.AppUtil
import app.dialog.KvStore
import app.dialog.PrivacyDialogHelper
import app.dialog.PrivacyManager
import app.event.PrivacyJumpEvent
import app.hidden.handlers.ImportCallback
import app.identifier.MultiTypeHelper
import com.ralterix.hidden.ui.main.PictureBackupFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.AlbumWindowStyle
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.xnxzmkj.xhide.R
import org.greenrobot.eventbus.EventBus

/**
 * 备份图片
 */
class PictureBackupAction(
    private val fragment: PictureBackupFragment,
    private val type: Int
): () -> Unit{
    override fun invoke() {
        // Types 0, 2 and 1 are matched explicitly. Type 3, which the delete confirmation in
        // PictureBackupClickHandler builds, falls to the delete branch, as does any other value.
        when(type){
            0 ->
            {
                 // A new type 2 instance is passed rather than this one, because this instance's
                 // type 0 would only ask for permission again.
                 PrivacyManager.requestStoragePermission(fragment.requireActivity() ,
                     PictureBackupAction(fragment , 2))

            }

            2 ->{

                // Only the first time through: store the flag and post
                // PrivacyJumpEvent("VideoBackupFragment"). Later calls skip both.
                val isFirstPrivacy = KvStore.getPreference(false, "KEY_IS_FIRST_PRIVACY_GRANTED") as Boolean
                // The as Boolean cast throws if getPreference returns anything other than a
                // Boolean.
                if (isFirstPrivacy == false) {
                    // The flag is written before the event is posted, so anything that reads it
                    // while the event is handled already sees true.
                    KvStore.putPreference(true, "KEY_IS_FIRST_PRIVACY_GRANTED")
                    EventBus.getDefault().post(PrivacyJumpEvent("VideoBackupFragment"))
                }
                // Opens an image gallery that allows up to 30 images and 30 videos, with image,
                // video and audio previews all off, and sets MultiTypeHelper(1) as the permission
                // interceptor.
                val model = PictureSelector.create(fragment)
                    .openGallery(SelectMimeType.ofImage())

                    .setImageEngine(AppUtil.imageEngine)
                    .isWithSelectVideoImage(true)
                    .isPreviewAudio(false)
                    .isPreviewImage(false)
                    .isPreviewVideo(false)
                    .setMaxSelectNum(30)
                    .setMaxVideoSelectNum(30)
                    .setPermissionsInterceptListener(
                        MultiTypeHelper(
                            1
                        )
                    )
                           // The builder is held in model while the style is assembled, and
                           // setSelectorUIStyle attaches the style further down.
                           val style = PictureSelectorStyle()

                            style.selectMainStyle =SelectMainStyle().apply {
                                // Each color is parsed from a constant hex literal, with
                                // Color.BLACK as the fallback. parseColor throws
                                // IllegalArgumentException only for a malformed string, so these
                                // well-formed literals take the first branch.
                                statusBarColor = try {
                                    Color.parseColor("#FFFFFF")
                                } catch (e: Exception) {
                                    Color.BLACK
                                }

                                // Dark status-bar icons keep them readable over the white status
                                // bar set above.
                                isDarkStatusBarBlack = true

                                mainListBackgroundColor = try {
                                    Color.parseColor("#FFFFFF")
                                } catch (e: Exception) {
                                    Color.BLACK
                                }

                                // The app's own drawable marks selected items. The preview-select
                                // control sits at the bottom and the complete control at the top.
                                selectBackground = R.drawable.ic_privacy_space_select
                                isPreviewSelectRelativeBottom = true
                                isCompleteSelectRelativeTop = true
                                selectNormalTextColor = try {
                                    Color.parseColor("#1C1C1C")
                                } catch (e: Exception) {
                                    Color.BLACK
                                }
                                selectNormalTextSize = 16
                                // The text shown in the normal state. selectText with its blue
                                // color is the selected-state counterpart.
                                selectNormalText = "请选择"
                                selectTextColor = try {
                                    Color.parseColor("#1259FF")
                                } catch (e: Exception) {
                                    Color.BLACK
                                }
                                selectTextSize = 16
                                selectText = "已选择"
                            }
                            style.albumWindowStyle = AlbumWindowStyle().apply {
                                albumAdapterItemTitleSize = 18
                                albumAdapterItemTitleColor = try {
                                    Color.parseColor("#000000")
                                } catch (e: Exception) {
                                    Color.BLACK
                                }
                            }
                            style.titleBarStyle = TitleBarStyle().apply {
                                titleBackgroundColor = try {
                                    Color.parseColor("#FFFFFF")
                                } catch (e: Exception) {
                                    Color.BLACK
                                }
                                isHideCancelButton = true
                                titleTextSize = 18
                                titleTextColor = try {
                                    Color.parseColor("#000000")
                                } catch (e: Exception) {
                                    Color.BLACK
                                }
                                titleLeftBackResource = R.drawable.ic_back_44
                                // Heights are given in dp and converted to pixels: 44 dp for this
                                // title bar and 50 dp for the bottom bar below.
                                titleBarHeight = PrivacyDialogHelper.dpToPx(44)
                                titleDrawableRightResource = R.drawable.ic_picture_selector_title_arrow
                            }
                            // 底部bar
                            style.bottomBarStyle = BottomNavBarStyle().apply {
                                bottomNarBarBackgroundColor = try {
                                    Color.parseColor("#F8F8F8")
                                } catch (e: Exception) {
                                    Color.BLACK
                                }
                                bottomSelectNumResources = R.drawable.bg_picture_selector_tip
                                bottomSelectNumTextSize = 14
                                bottomSelectNumTextColor = try {
                                    Color.parseColor("#FFFFFF")
                                } catch (e: Exception) {
                                    Color.BLACK
                                }
                                bottomNarBarHeight = PrivacyDialogHelper.dpToPx(50)
                                bottomPreviewNormalTextSize = 18
                                bottomPreviewNormalTextColor = try {
                                    Color.parseColor("#1C1C1C")
                                } catch (e: Exception) {
                                    Color.BLACK
                                }
                                bottomPreviewSelectTextColor = try {
                                    Color.parseColor("#0256FF")
                                } catch (e: Exception) {
                                    Color.BLACK
                                }
                            }
                // The camera entry is hidden, so only existing gallery items can be picked, and
                // forResult hands the chosen media to ImportCallback(fragment, 1).
                model.setSelectorUIStyle(
                            style
                    )
                    .isDisplayCamera(false)

                    .forResult(
                        ImportCallback(fragment , 1)
                    )  // 选择结果回调
            }

            1 ->{
                // Reload storage so the list shows the new files, then close loadingDialog if it is
                // not null.
                ContextHelpers.toast(fragment, "备份成功")

                    fragment.loadStorage()
                fragment.loadingDialog?.dismiss()
            }

            else ->{
                 // The return value of delete is not checked, and the reload that follows shows
                 // whatever remains on disk.
                 fragment.mAdapter.getSelectedFiles() .forEach { file ->
                    file.delete()
                }
                fragment.loadStorage()
            }
        }
    }
}
