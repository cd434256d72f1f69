/*
 * Keeps the app's VIP state, gates actions behind a storage-permission dialog and VIP dialogs,
 * copies batches of files into private storage, and serves as the picture selector's image engine,
 * backed by Glide. VIP status joins the vipActive flag with a stored due time that is checked
 * against TimeHolder. setVip changes the flag, passes the result to AdHost, closes the shared
 * dialog and posts a VipChangeEvent. currentDialog is the one dialog shared by showNeedVipDialog,
 * dismissDialog and setVip, so a new need-VIP dialog first closes the old one. File saving starts
 * one coroutine per file and counts main-thread callbacks to know when the batch is done.
 */
package app.dialog

import app.util.ViewAndDeviceHelpers
import actions.ActivityClickAction
import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.allen.library.shape.ShapeTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.xnxzmkj.xhide.R
import ad.feed.ActionRunnable
import event.VipChangeEvent
import app.hidden.handlers.DispatchLambda
import kotlinx.coroutines.launch
import ad.manager.AdHost
import app.ui.FullScreenDialog
import org.greenrobot.eventbus.EventBus
import java.io.File

object PrivacyManager : ImageEngine {

    /**
     * The flag half of isVip; setVip writes it only when force is false.
     */
    @JvmField
    var vipActive = false

    /**
     * With no stored due time, the default 0L makes isVipExpired false for any current time (server
     * time, the local clock before the sync), so only vipActive counts.
     */
    val isVip: Boolean
        get() = vipActive || isVipExpired

    /**
     * True while the current time has not passed the stored due time; e.g. a due time of 1000
     * gives true at time 999 and false at time 1001.
     */
    val isVipExpired: Boolean
        get() = TimeHolder.currentTime() <= KvStore.getPreference(0L, "KEY_VIP_DUE_TIME") as Long

    /**
     * Runs onSuccess at once when MANAGE_EXTERNAL_STORAGE is already granted. Otherwise it shows
     * an explanation dialog and hands onSuccess to the ActionRunnable started by the confirm
     * button, so in that case onSuccess is not called here.
     */
    fun requestStoragePermission(context: FragmentActivity, onSuccess: () -> Unit) {
        val onCancel = AppActions.idleAction
        if (!XXPermissions.isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE)) {
            val onGuarantee = ActionRunnable(5, context, onSuccess, onCancel)
            val dialog = FullScreenDialog(context)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_get_permission, null, false)
            // missingId is moved forward before each lookup, so after a failed lookup it still
            // holds that view's id, which the exception reports.
            var missingId = R.id.must_close_any
            val mustCloseAny = ViewBindings.findChildViewById<ShapeTextView>(view, R.id.must_close_any)
            if (mustCloseAny != null) {
                missingId = R.id.must_confirm_any
                val mustConfirmAny = ViewBindings.findChildViewById<ShapeTextView>(view, R.id.must_confirm_any)
                if (mustConfirmAny != null) {
                    missingId = R.id.must_content_tv
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.must_content_tv) != null) {
                        // The cast requires the layout's root view to be a FrameLayout.
                        dialog.setContentView(view as FrameLayout)
                        ViewAndDeviceHelpers.onClick(mustConfirmAny, DismissThenRunClick(dialog) { onGuarantee() })
                        ViewAndDeviceHelpers.onClick(mustCloseAny, DialogDismissClick(dialog))
                        // Back presses and outside touches are both disabled, so the dialog's own
                        // buttons are what close it.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        // On a finishing activity the dialog is skipped, and the method still
                        // returns without calling onSuccess.
                        if (!context.isFinishing) {
                            dialog.show()
                        }
                        return
                    }
                }
            }
            // The layout lacks one of the required child views
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        onSuccess.invoke()
    }

    @JvmField
    var currentDialog: FullScreenDialog? = null

    /**
     * currentDialog is cleared only when it was showing; a dialog that was created but is not
     * showing stays referenced. Exceptions from dismiss are printed, not thrown.
     */
    fun dismissDialog() {
        try {
            val currentDialog = this.currentDialog
            if (currentDialog != null && currentDialog.isShowing) {
                this.currentDialog?.dismiss()
                this.currentDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onAllSaved fires once, after every file has reported back, and failures count as well as
     * successes; an empty list calls it at once. With insertMedia, each source whose copy
     * succeeded is deleted.
     */
    fun saveFilesToPrivateStorage(
        context: FragmentActivity,
        files: ArrayList<File>,
        insertMedia: Boolean = false,
        preserveModifiedTime: Boolean = false,
        onAllSaved: () -> Unit
    ) {
        val total = files.size
        // Only onSaved changes count, and saveFileToPrivateStorage calls it on the main thread, so
        // the increments do not race.
        var count = 0
        if (files.isEmpty()) {
            onAllSaved.invoke()
            return
        }
        for (file in files) {
            val onSaved: (Boolean) -> Unit = { saved ->
                if (insertMedia && saved) {
                    // The source is deleted only when its copy succeeded. Its old path is then
                    // scanned so the media index can drop it.
                    file.delete()
                    val paths = arrayOfNulls<String>(1)
                    val newPath = file.absolutePath
                    paths[0] = newPath
                    MediaScannerConnection.scanFile(context, paths, null, null)
                }
                count++
                Log.e("xgx-PrivacySpace", "saveSomeFileToPrivateStorage -> $count/$total")
                if (count == total) {
                    // Example: with 3 files where the second copy fails, the count still reaches
                    // 3/3 and this runs once.
                    onAllSaved.invoke()
                }
            }
            // All coroutines start without waiting on each other. They are tied to the activity's
            // lifecycle, so if the activity is destroyed first, the remaining copies are cancelled
            // and onAllSaved may never run.
            context.lifecycleScope.launch {
                saveFileLauncher(context, file, preserveModifiedTime, onSaved)
            }
        }
    }

    /**
     * When isVip already holds, it runs onVipSuccess and shows nothing. Otherwise it replaces the
     * shared currentDialog with a need-VIP dialog, wiring each button only if the layout has it.
     */
    fun showNeedVipDialog(
        activity: Activity,
        onVipSuccess: () -> Unit,
        onClick: (() -> Unit) -> Unit
    ) {
        if (isVip) {
            onVipSuccess.invoke()
            return
        }
        dismissDialog()
        // Kept in currentDialog so that dismissDialog and setVip can close it later.
        currentDialog = FullScreenDialog(activity)
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_need_vip, null)
        val must_close_any = inflate.findViewById<View>(R.id.must_close_any)
        val must_confirm_any = inflate.findViewById<View>(R.id.must_confirm_any)
        val must_cancel_any = inflate.findViewById<View>(R.id.must_cancel_any)
        if (must_close_any != null) {
            ViewAndDeviceHelpers.onClick(must_close_any, DialogCloser)
        }
        if (must_confirm_any != null) {
            ViewAndDeviceHelpers.onClick(
                must_confirm_any,
                DispatchLambda(
                    4,
                    activity,
                    onClick
                )
            )
        }
        if (must_cancel_any != null) {
            ViewAndDeviceHelpers.onClick(must_cancel_any, ActivityClickAction(activity, 13))
        }
        // Back can cancel it; outside touches cannot.
        currentDialog?.setCancelable(true)
        currentDialog?.setCanceledOnTouchOutside(false)
        currentDialog?.setContentView(inflate)
        if (!activity.isFinishing) {
            currentDialog?.show()
        }
    }

    /**
     * Unlike showNeedVipDialog, this dialog stays local and is never stored in currentDialog, so
     * dismissDialog and setVip cannot close it, and it shows whatever the VIP state is. onConfirm
     * and onCancel are handed to DialogOptionClick together with the dialog.
     */
    fun showVipDialog(
        activity: FragmentActivity,
        onConfirm: (() -> Unit) -> Unit,
        onCancel: (() -> Unit) -> Unit,
        onClose: () -> Unit
    ) {
        val currentDialog = FullScreenDialog(activity)
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_vip, null)
        val must_close_any = inflate.findViewById<View>(R.id.must_close_any)
        val must_confirm_any = inflate.findViewById<View>(R.id.must_confirm_any)
        val must_cancel_any = inflate.findViewById<View>(R.id.must_cancel_any)
        if (must_close_any != null) {
            ViewAndDeviceHelpers.onClick(must_close_any, DismissThenRunClick(currentDialog, onClose))
        }
        if (must_confirm_any != null) {
            ViewAndDeviceHelpers.onClick(must_confirm_any, DialogOptionClick(onConfirm, currentDialog))
        }
        if (must_cancel_any != null) {
            ViewAndDeviceHelpers.onClick(must_cancel_any, DialogOptionClick(onCancel, currentDialog))
        }
        currentDialog.setCancelable(true)
        currentDialog.setCanceledOnTouchOutside(false)
        currentDialog.setContentView(inflate)
        if (!activity.isFinishing) {
            currentDialog.show()
        }
    }

    /**
     * Does nothing when verified equals vipActive, even with force. With force, vipActive is left
     * as it is, but AdHost, the shared dialog and the event are still updated from isVip; e.g.
     * vipActive false, verified true and force true keep the flag false, so the event reports true
     * only if the due time has not passed.
     */
    fun setVip(verified: Boolean, force: Boolean) {
        if (vipActive == verified) {
            return
        }
        if (!force) {
            vipActive = verified
        }
        AdHost.vipEnabled = isVip
        if (isVip) {
            dismissDialog()
        }
        // The event carries the recomputed isVip, not verified.
        EventBus.getDefault().post(VipChangeEvent(isVip))
    }

    /**
     * Every loader returns without loading when assertValidRequest rejects the context. The
     * 180-pixel override times sizeMultiplier 0.5 loads about 90 by 90; the image is cropped to
     * its center before the corners are rounded with an 8-pixel radius, so the rounding lands on
     * the cropped square.
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    /**
     * Grid cells load at 200 by 200 and are center-cropped to fill the square.
     */
    override fun loadGridImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }

    /**
     * With no size override, Glide sizes the request from the ImageView.
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * maxWidth and maxHeight go straight to override, with no crop.
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }

    /**
     * Pauses the requests of the Glide request manager for this context until resumeRequests is
     * called.
     */
    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).resumeRequests()
    }
}
