package app.backup

import android.view.View
import android.widget.TextView
import com.ralterix.hidden.ui.main.PrivacyFragment

class PrivacySelectAllClickLambda(private val fragment: PrivacyFragment, private val textView: TextView, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Mode 0 toggles select-all, keeping its state in wasPaused; any other mode clears
        // pendingReset and every selection.
        when (this.mode) {
            0 -> {
                fragment.wasPaused = !fragment.wasPaused
                fragment.mAdapter.updateSelection(true, fragment.wasPaused)
                if (fragment.wasPaused) {
                    textView.setText("取消全选")
                    return
                }
                textView.setText("全选")
            }
            else -> {
                fragment.pendingReset = false
                fragment.wasPaused = false
                textView.setText("全选")
                fragment.mAdapter.updateSelection(false, false)
                // 8 is View.GONE, so the bottom bar is hidden and takes no space.
                fragment.mDataBinding.mustBottomAny.setVisibility(8)
            }
        }
    }
}
