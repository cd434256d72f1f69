/*
 * Holds the video-backup screen's follow-up steps, chosen by type. Type 0 asks for storage
 * permission and continues with a type-2 action. Type 1 reports a finished backup. Type 2 opens a
 * styled video picker whose results go to ImportCallback with code 3. Any other value deletes the
 * adapter's selected files and reloads the storage figures. VideoBackupClickHandler creates types
 * 0 and 3, and type 0 creates type 2, so these steps chain: permission, picker, import.
 */
package app.backup

import app.util.ContextHelpers
import android.graphics.Color
import com.ralterix.hidden.ui.main.VideoBackupFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.AlbumWindowStyle
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.xnxzmkj.xhide.R
import app.dialog.AppUtil
import app.dialog.KvStore
import app.dialog.PrivacyDialogHelper
import app.dialog.PrivacyManager
import app.event.PrivacyJumpEvent
import app.hidden.handlers.ImportCallback
import app.identifier.MultiTypeHelper
import org.greenrobot.eventbus.EventBus

class VideoBackupAction(
    private val fragment: VideoBackupFragment,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                // A fresh type-2 action is passed as the continuation, so the picker is opened
                // through the permission helper rather than directly.
                PrivacyManager.requestStoragePermission(fragment.requireActivity(), VideoBackupAction(fragment, 2))
            }
            1 -> {
                // After a backup, this shows a toast, reloads the storage figures and dismisses
                // the loading dialog if there is one.
                ContextHelpers.toast(fragment, "\u5907\u4efd\u6210\u529f")
                fragment.loadStorageInfo()
                fragment.loadingDialog?.dismiss()
            }
            2 -> {
                // The flag defaults to false when unset. The cast requires the stored value to be
                // a Boolean; any other type throws ClassCastException.
                val isFirstPrivacy = KvStore.getPreference(false, "KEY_IS_FIRST_PRIVACY_GRANTED") as Boolean
                if (!isFirstPrivacy) {
                    // The flag is stored before the event is posted. Later opens therefore skip
                    // the event and go straight to the picker.
                    KvStore.putPreference(true, "KEY_IS_FIRST_PRIVACY_GRANTED")
                    EventBus.getDefault().post(PrivacyJumpEvent("PictureBackupFragment"))
                }
                // The gallery shows videos only, with no camera tile, no image, audio or video
                // previews, and the MultiTypeHelper with code 3 as the permission interceptor.
                PictureSelector.create(fragment)
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(AppUtil.imageEngine)
                    .isWithSelectVideoImage(true)
                    .isPreviewAudio(false)
                    .isPreviewImage(false)
                    .isPreviewVideo(false)
                    .setMaxSelectNum(30)
                    .setMaxVideoSelectNum(30)
                    .setPermissionsInterceptListener(MultiTypeHelper(3))
                    .setSelectorUIStyle(
                        PictureSelectorStyle().apply {
                            setSelectMainStyle(
                                SelectMainStyle().apply {
                                    // Each colour starts as black and is replaced by the parsed
                                    // hex value. If parsing throws, black stays, so a bad string
                                    // changes only that colour and not the flow.
                                    var colorInt = Color.BLACK
                                    try { colorInt = Color.parseColor("#FFFFFF") } catch (ignored: Exception) {}
                                    setStatusBarColor(colorInt)
                                    setDarkStatusBarBlack(true)

                                    colorInt = Color.BLACK
                                    try { colorInt = Color.parseColor("#FFFFFF") } catch (ignored: Exception) {}
                                    setMainListBackgroundColor(colorInt)

                                    setSelectBackground(R.drawable.ic_privacy_space_select)
                                    setPreviewSelectRelativeBottom(true)
                                    setCompleteSelectRelativeTop(true)

                                    colorInt = Color.BLACK
                                    try { colorInt = Color.parseColor("#1C1C1C") } catch (ignored: Exception) {}
                                    setSelectNormalTextColor(colorInt)
                                    setSelectNormalTextSize(16)
                                    setSelectNormalText("\u8bf7\u9009\u62e9")

                                    colorInt = Color.BLACK
                                    try { colorInt = Color.parseColor("#1259FF") } catch (ignored: Exception) {}
                                    setSelectTextColor(colorInt)
                                    setSelectTextSize(16)
                                    setSelectText("\u5df2\u9009\u62e9")
                                }
                            )
                            setAlbumWindowStyle(
                                AlbumWindowStyle().apply {
                                    setAlbumAdapterItemTitleSize(18)
                                    var colorInt = Color.BLACK
                                    try { colorInt = Color.parseColor("#000000") } catch (ignored: Exception) {}
                                    setAlbumAdapterItemTitleColor(colorInt)
                                }
                            )
                            setTitleBarStyle(
                                TitleBarStyle().apply {
                                    var colorInt = Color.BLACK
                                    try { colorInt = Color.parseColor("#FFFFFF") } catch (ignored: Exception) {}
                                    setTitleBackgroundColor(colorInt)
                                    setHideCancelButton(true)
                                    setTitleTextSize(18)

                                    colorInt = Color.BLACK
                                    try { colorInt = Color.parseColor("#000000") } catch (ignored: Exception) {}
                                    setTitleTextColor(colorInt)
                                    setTitleLeftBackResource(R.drawable.ic_back_44)
                                    // The height is given in dp and converted to pixels, so the
                                    // bar keeps its physical size across screen densities; the
                                    // bottom bar below uses 50 dp the same way.
                                    setTitleBarHeight(PrivacyDialogHelper.dpToPx(44))
                                    setTitleDrawableRightResource(R.drawable.ic_picture_selector_title_arrow)
                                }
                            )
                            setBottomBarStyle(
                                BottomNavBarStyle().apply {
                                    var colorInt = Color.BLACK
                                    try { colorInt = Color.parseColor("#F8F8F8") } catch (ignored: Exception) {}
                                    setBottomNarBarBackgroundColor(colorInt)
                                    setBottomSelectNumResources(R.drawable.bg_picture_selector_tip)
                                    setBottomSelectNumTextSize(14)

                                    colorInt = Color.BLACK
                                    try { colorInt = Color.parseColor("#FFFFFF") } catch (ignored: Exception) {}
                                    setBottomSelectNumTextColor(colorInt)
                                    setBottomNarBarHeight(PrivacyDialogHelper.dpToPx(50))
                                    setBottomPreviewNormalTextSize(18)

                                    colorInt = Color.BLACK
                                    try { colorInt = Color.parseColor("#1C1C1C") } catch (ignored: Exception) {}
                                    setBottomPreviewNormalTextColor(colorInt)

                                    colorInt = Color.BLACK
                                    try { colorInt = Color.parseColor("#0256FF") } catch (ignored: Exception) {}
                                    setBottomPreviewSelectTextColor(colorInt)
                                }
                            )
                        }
                    )
                    .isDisplayCamera(false)
                    .forResult(ImportCallback(fragment, 3))
            }
            else -> {
                // This branch is reached with type 3 from the delete dialog in
                // VideoBackupClickHandler. The Boolean result of each delete is not read, so a
                // file that cannot be removed does not stop the loop.
                val selected = fragment.mAdapter.getSelectedFiles()
                for (file in selected) {
                    file.delete()
                }
                // The reload comes after the loop, so the figures are refreshed once, after every
                // delete has been attempted.
                fragment.loadStorageInfo()
            }
        }
    }
}
