/*
 * Raises a tip view above the soft keyboard by comparing the screen height with the bottom of the
 * window's visible frame on each global layout.
 */
package app.ui.common

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

class KeyboardLayoutListener(
    val tipView: TextView,
    val rootView: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    val visibleFrame: Rect = Rect()
    var keyboardShown = false

    override fun onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val heightDifference = screenHeight - visibleFrame.bottom

        // 可见区域比屏幕矮出 15% 以上时视为软键盘弹出
        if (heightDifference > screenHeight * 0.15) {
            // The margin is set only on the switch to shown. E.g. a 2000 px screen with a frame
            // bottom of 1200 gives 800 > 300, so the margin is 800. Later height changes while
            // shown are ignored.
            if (!keyboardShown) {
                keyboardShown = true
                FeedCloseDialog.setTipBottomMargin(true, tipView, heightDifference)
            }
        } else {
            keyboardShown = false
            FeedCloseDialog.setTipBottomMargin(false, tipView, heightDifference)
        }
    }
}
