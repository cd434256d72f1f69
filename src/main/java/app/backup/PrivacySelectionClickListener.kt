/*
 * Handles clicks on the vault's selection controls. Mode 0 flips select-all and relabels the given
 * TextView. Any other mode leaves select mode and resets the labels, the selections and the bottom
 * bar.
 */
package app.backup

import android.view.View
import android.widget.TextView
import com.ralterix.hidden.ui.main.PrivacyFragment

class PrivacySelectionClickListener(private val fragment: PrivacyFragment, private val textView: TextView, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Mode 0 toggles select-all, keeping its state in isAllSelected; any other mode clears
        // isSelectMode and every selection.
        when (this.mode) {
            0 -> {
                fragment.isAllSelected = !fragment.isAllSelected
                fragment.mAdapter.updateSelection(true, fragment.isAllSelected)
                if (fragment.isAllSelected) {
                    textView.setText("取消全选")
                    // The early return keeps the cancel-all label from being overwritten by the
                    // select-all label set just below.
                    return
                }
                textView.setText("全选")
            }
            else -> {
                fragment.isSelectMode = false
                fragment.isAllSelected = false
                textView.setText("全选")
                // The binding's mustSelectAllTv label is reset as well, not only the textView
                // passed in.
                fragment.mDataBinding.mustSelectAllTv.setText("全选")
                fragment.mAdapter.updateSelection(false, false)
                fragment.mDataBinding.mustBottomAny.setVisibility(View.GONE)
            }
        }
    }
}
