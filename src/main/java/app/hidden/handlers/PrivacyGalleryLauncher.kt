/*
 * Opens the PictureSelector gallery on the privacy screen so the user can pick media to import.
 * Kind 0 first requests storage permission and hands PrivacyManager a new launcher with kind 1.
 * Any other kind hides the add-layer overlay and launches the gallery directly. The picked files
 * go to ImportCallback with kind 0.
 */
package app.hidden.handlers

import android.graphics.Color
import android.view.View
import app.dialog.AppUtil
import app.dialog.PrivacyDialogHelper
import app.dialog.PrivacyManager
import app.identifier.MultiTypeHelper
import com.ralterix.hidden.ui.PrivacyActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.style.AlbumWindowStyle
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.xnxzmkj.xhide.R

internal class PrivacyGalleryLauncher(private val activity: PrivacyActivity, private val mediaType: Int, private val kind: Int) : () -> Unit {

    override fun invoke() {
        launchGallery()
    }

    fun launchGallery() {
        when (kind) {
            // The nested launcher keeps mediaType and uses kind 1, so when PrivacyManager invokes
            // it, the gallery opens without asking for permission a second time.
            0 -> PrivacyManager.requestStoragePermission(activity, PrivacyGalleryLauncher(activity, mediaType, 1))
            else -> {
                // The mustAddLayerAny overlay is hidden only if it is currently visible, so it is
                // gone once the gallery opens.
                if (activity.mDataBinding.mustAddLayerAny.getVisibility() == View.VISIBLE) {
                    activity.mDataBinding.mustAddLayerAny.setVisibility(View.GONE)
                }
                // mediaType is passed to openGallery as the media filter. Previews are off, and up
                // to 30 images and 30 videos can be selected.
                PictureSelector.create(activity)
                    .openGallery(mediaType)
                    .setImageEngine(AppUtil.imageEngine)
                    .isPreviewImage(false)
                    .isPreviewVideo(false)
                    .setMaxSelectNum(30)
                    .setMaxVideoSelectNum(30)
                    .setPermissionsInterceptListener(MultiTypeHelper(0))
                    .setSelectorUIStyle(PictureSelectorStyle().apply {
                        // Main list style: a light status bar with dark icons and a light list
                        // background. Selection labels use 14sp text, with a separate colour once
                        // an item is selected.
                        setSelectMainStyle(SelectMainStyle().apply {
                            setStatusBarColor(Color.parseColor("#FFFFFF"))
                            setDarkStatusBarBlack(true)
                            setMainListBackgroundColor(Color.parseColor("#FFFFFF"))
                            setSelectBackground(R.drawable.ic_privacy_space_select)
                            setPreviewSelectRelativeBottom(true)
                            setCompleteSelectRelativeTop(true)
                            setSelectNormalTextColor(Color.parseColor("#3D3D3D"))
                            setSelectNormalTextSize(14)
                            setSelectTextColor(Color.parseColor("#0256FF"))
                            setSelectTextSize(14)
                        })
                        setAlbumWindowStyle(AlbumWindowStyle().apply {
                            setAlbumAdapterItemTitleSize(18)
                            setAlbumAdapterItemTitleColor(Color.parseColor("#3D3D3D"))
                        })
                        // Title bar is 44dp high, with no cancel button, a custom back icon and an
                        // arrow beside the title; dpToPx converts the dp values to pixels.
                        setTitleBarStyle(TitleBarStyle().apply {
                            setTitleBackgroundColor(Color.parseColor("#FFFFFF"))
                            setHideCancelButton(true)
                            setTitleTextSize(18)
                            setTitleTextColor(Color.parseColor("#3D3D3D"))
                            setTitleLeftBackResource(R.drawable.ic_back_44)
                            setTitleBarHeight(PrivacyDialogHelper.dpToPx(44))
                            setTitleDrawableRightResource(R.drawable.ic_picture_selector_title_arrow_44)
                        })
                        // Bottom bar is 50dp high and shows the selection count on a tip
                        // background.
                        setBottomBarStyle(BottomNavBarStyle().apply {
                            setBottomNarBarBackgroundColor(Color.parseColor("#FFFFFF"))
                            setBottomSelectNumResources(R.drawable.bg_picture_selector_tip)
                            setBottomSelectNumTextSize(14)
                            setBottomSelectNumTextColor(Color.parseColor("#FFFFFF"))
                            setBottomNarBarHeight(PrivacyDialogHelper.dpToPx(50))
                            setBottomPreviewNormalTextSize(18)
                            setBottomPreviewNormalTextColor(Color.parseColor("#3D3D3D"))
                            setBottomPreviewSelectTextColor(Color.parseColor("#0256FF"))
                        })
                    })
                    .isDisplayCamera(false)
                    .forResult(ImportCallback(activity, 0))
            }
        }
    }
}
