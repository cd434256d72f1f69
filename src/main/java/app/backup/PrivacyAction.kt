/*
 * Runs one step of the privacy space import and delete flow, chosen by step. Step 0 asks for
 * storage permission and continues with step 1, which opens a styled media picker whose result
 * goes to ImportCallback. Step 2 deletes the adapter's selected files, and any other step finishes
 * a save into private storage. PrivacyClickListener builds these steps: step 0 and step 1 from its
 * VIP and permission paths, step 2 behind its delete dialog, and step 3 as the callback once
 * picked files are saved. Every step except 1 ends by refreshing the fragment's storage info.
 */
package app.backup

import android.graphics.Color
import android.util.Log
import app.dialog.AppUtil
import app.dialog.PrivacyManager
import app.dialog.PrivacyDialogHelper
import app.hidden.handlers.ImportCallback
import app.identifier.MultiTypeHelper
import com.ralterix.hidden.ui.main.PrivacyFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.AlbumWindowStyle
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.xnxzmkj.xhide.R

class PrivacyAction(
    private val fragment: PrivacyFragment,
    private val step: Int
) : () -> Unit {
    override fun invoke() {
        when (step) {
            0 -> {
                // A new step-1 action is handed over, so the picker only opens through
                // PrivacyManager once the permission request lets it through.
                PrivacyManager.requestStoragePermission(fragment.requireActivity(),
                    PrivacyAction(fragment, 1)
                )
            }
            1 -> {
                // Images and videos can be mixed, up to 30 of each, with no previews and no
                // camera. Picked results go to ImportCallback(fragment, 2).
                PictureSelector.create(fragment)
                    .openGallery(
                        SelectMimeType.ofAll()
                    )
                    .setImageEngine(AppUtil.imageEngine)
                    .isWithSelectVideoImage(true)
                    .isPreviewAudio(false)
                    .isPreviewImage(false)
                    .isPreviewVideo(false)
                    .setMaxSelectNum(30)
                    .setMaxVideoSelectNum(30)
                    .setPermissionsInterceptListener(MultiTypeHelper(2))
                    .setSelectorUIStyle(PictureSelectorStyle().apply {
                        // In the grid, unselected items show black 14-size text and selected items
                        // show blue 14-size text, with the custom select drawable as the marker.
                        selectMainStyle = SelectMainStyle().apply {
                            statusBarColor = Color.parseColor("#FFFFFF")
                            isDarkStatusBarBlack = true
                            mainListBackgroundColor = Color.parseColor("#FFFFFF")
                            selectBackground = R.drawable.ic_privacy_space_select
                            isPreviewSelectRelativeBottom = true
                            isCompleteSelectRelativeTop = true
                            selectNormalTextColor = Color.parseColor("#000000")
                            selectNormalTextSize = 14
                            selectTextColor = Color.parseColor("#336EF5")
                            selectTextSize = 14
                        }
                        albumWindowStyle = AlbumWindowStyle().apply {
                            albumAdapterItemTitleSize = 16
                            albumAdapterItemTitleColor = Color.parseColor("#000000")
                        }
                        // The title bar is white with black 18-size text and a custom back icon.
                        // Its height, like the bottom bar's, is passed through
                        // PrivacyDialogHelper.dpToPx rather than given as a raw number.
                        titleBarStyle = TitleBarStyle().apply {
                            titleBackgroundColor = Color.parseColor("#FFFFFF")
                            // With the cancel button hidden, the back icon set below is what the
                            // title bar offers for leaving the picker.
                            isHideCancelButton = true
                            titleTextSize = 18
                            titleTextColor = Color.parseColor("#000000")
                            titleLeftBackResource = R.drawable.ic_back_44
                            titleBarHeight = PrivacyDialogHelper.dpToPx(44)
                            titleDrawableRightResource = R.drawable.ic_picture_selector_title_arrow
                        }
                        // The bottom bar is light grey, and its preview label turns from black to
                        // blue once something is selected.
                        bottomBarStyle = BottomNavBarStyle().apply {
                            bottomNarBarBackgroundColor = Color.parseColor("#F8F8F8")
                            bottomSelectNumResources = R.drawable.bg_picture_selector_tip
                            bottomSelectNumTextSize = 14
                            bottomSelectNumTextColor = Color.parseColor("#FFFFFF")
                            bottomNarBarHeight = PrivacyDialogHelper.dpToPx(50)
                            bottomPreviewNormalTextSize = 18
                            bottomPreviewNormalTextColor = Color.parseColor("#000000")
                            bottomPreviewSelectTextColor = Color.parseColor("#336EF5")
                        }
                    })
                    .isDisplayCamera(false)
                    .forResult(ImportCallback(fragment, 2))
            }
            // Reached after the user confirms the delete dialog that PrivacyClickListener opens
            // only when at least one file is selected.
            2 -> {
                // File.delete reports failure by returning false instead of throwing, so the loop
                // goes on through every selected file either way.
                fragment.mAdapter.getSelectedFiles().forEach { file ->
                    file.delete()
                }
                // The storage info is reloaded so the fragment reflects the files that are left
                // after the deletes.
                fragment.loadStorageInfo()
            }
            else -> {
                // Any step other than 0, 1 or 2 ends here. PrivacyClickListener passes step 3 as
                // onAllSaved after the picked files are copied into private storage.
                Log.e("xgx-PrivacySpace","saveSomeFileToPrivateStorage -> complete")
                fragment.loadStorageInfo()
                // loadingDialog may be null, and the safe call then skips the dismiss.
                fragment.loadingDialog?.dismiss()
            }
        }
    }
}
