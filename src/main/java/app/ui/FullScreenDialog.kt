/*
 * Dialog in the CustomDialogStyle theme. Its show() stretches the window to fill the screen,
 * requests a translucent status bar and turns off background dimming before showing.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import com.xnxzmkj.xhide.R

class FullScreenDialog(context: Context) : Dialog(context, R.style.CustomDialogStyle) {

    override fun show() {
        window?.apply {
            // 设置窗口为全屏
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // 0: 完全透明, 1: 完全不透明
            setDimAmount(0.0f)
        }
        // Window settings are applied before the base call, so the dialog appears already
        // full-size.
        super.show()
    }
}
