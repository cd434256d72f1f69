/*
 * Builds and shows the close-feedback dialog and adjusts a tip view's bottom margin.
 * showCloseFeedDialog inflates the layout and wires the close row and the suggestion row to
 * DialogActionListener with the dialog. It wires the six reason rows to DialogOptionClickListener
 * with the close row and a reason index. setTipBottomMargin is driven by KeyboardLayoutListener.
 */
package app.ui.common

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.view.DialogActionListener
import com.xnxzmkj.xhide.R
import app.callback.ActionCallback

object FeedCloseDialog {

    /**
     * Reason indexes 0 to 5, one for each of rows tv2 to tv7.
     */
    private const val OPTION_TUNE = 0
    private const val OPTION_REPEAT = 1
    private const val OPTION_AD = 2
    private const val OPTION_LIKE = 3
    private const val OPTION_VULGAR = 4
    private const val OPTION_EXPLICIT = 5

    /**
     * The view must sit in a RelativeLayout, or the cast throws ClassCastException; assigning
     * layoutParams back makes the change take effect. When not visible, the margin becomes 0 and
     * bottomMargin is ignored.
     */
    fun setTipBottomMargin(visible: Boolean, view: TextView, bottomMargin: Int) {
        if (visible) {
            val params = view.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = bottomMargin
            view.layoutParams = params
        } else {
            val params = view.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = 0
            view.layoutParams = params
        }
    }

    /**
     * 显示关闭反馈弹窗
     */
    fun showCloseFeedDialog(activity: Activity, callback: ActionCallback) {
        // Both actions get the same callback and 0; the close row passes 2 and the suggestion row
        // 3 as the listener's last argument.
        val closeAction = CallbackInvoker(callback, 0)
        val suggestionAction = ActivityCallbackAction(0, activity, callback)
        val dialog = Dialog(activity, R.style.FeedCloseDialogStyle)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_close_feed, null)

        val tvClose = dialogView.findViewById<TextView>(R.id.tv1)
        val tvTune = dialogView.findViewById<TextView>(R.id.tv2)
        val tvRepeat = dialogView.findViewById<TextView>(R.id.tv3)
        val tvAd = dialogView.findViewById<TextView>(R.id.tv4)
        val tvLike = dialogView.findViewById<TextView>(R.id.tv5)
        val tvVulgar = dialogView.findViewById<TextView>(R.id.tv6)
        val tvExplicit = dialogView.findViewById<TextView>(R.id.tv7)
        val tvSuggestion = dialogView.findViewById<TextView>(R.id.tv_suggestion)

        tvClose.setOnClickListener(DialogActionListener(dialog, closeAction, 2))
        tvTune.setOnClickListener(DialogOptionClickListener(tvClose, OPTION_TUNE))
        tvRepeat.setOnClickListener(DialogOptionClickListener(tvClose, OPTION_REPEAT))
        tvAd.setOnClickListener(DialogOptionClickListener(tvClose, OPTION_AD))
        tvLike.setOnClickListener(DialogOptionClickListener(tvClose, OPTION_LIKE))
        tvVulgar.setOnClickListener(DialogOptionClickListener(tvClose, OPTION_VULGAR))
        tvExplicit.setOnClickListener(DialogOptionClickListener(tvClose, OPTION_EXPLICIT))
        tvSuggestion.setOnClickListener(DialogActionListener(dialog, suggestionAction, 3))

        dialog.setContentView(dialogView)

        val window = dialog.window
        // Full-width, content-height window; skipped if the dialog has no window.
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }

        // Both a back press and a touch outside dismiss the dialog.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }
}
