/*
 * Mirrors the adapter's selection count onto PrivacyActivity's select-all controls and four action
 * icons. A count of zero clears allSelected and every icon. A count equal to the adapter's file
 * count sets allSelected, switches the label to "取消全选" and selects everything. Any other count
 * leaves select-all off but still marks the four action icons as selected.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.PrivacyActivity
import callbacks.SelectionListener

internal class PrivacySelectListener(
    private val activity: PrivacyActivity,
) : SelectionListener {
    override fun onSelectionChanged(selectedCount: Int) {
        // Branches are tried in order, so with an empty file list a count of 0 takes the first
        // branch, not the all-selected one.
        when (selectedCount) {
            0 -> {
                activity.allSelected = false
                activity.mDataBinding.selectAllText.text = "全选"
                activity.mDataBinding.selectAllIcon.isSelected = false
                activity.mDataBinding.selectAllText.isSelected = false
                activity.mDataBinding.ivSelectOne.isSelected = false
                activity.mDataBinding.ivSelectTwo.isSelected = false
                activity.mDataBinding.ivSelectThree.isSelected = false
                activity.mDataBinding.ivSelectFour.isSelected = false
            }

            // This branch compares against the size read at call time, so 5 selected of 5 files
            // lands here.
            activity.mAdapter.files.size -> {
                activity.allSelected = true
                activity.mDataBinding.selectAllText.text = "取消全选"
                activity.mDataBinding.selectAllIcon.isSelected = true
                activity.mDataBinding.selectAllText.isSelected = true
                activity.mDataBinding.ivSelectOne.isSelected = true
                activity.mDataBinding.ivSelectTwo.isSelected = true
                activity.mDataBinding.ivSelectThree.isSelected = true
                activity.mDataBinding.ivSelectFour.isSelected = true
            }

            else -> {
                activity.allSelected = false
                activity.mDataBinding.selectAllText.text = "全选"
                activity.mDataBinding.selectAllIcon.isSelected = false
                activity.mDataBinding.selectAllText.isSelected = false
                activity.mDataBinding.ivSelectOne.isSelected = true
                activity.mDataBinding.ivSelectTwo.isSelected = true
                activity.mDataBinding.ivSelectThree.isSelected = true
                activity.mDataBinding.ivSelectFour.isSelected = true
            }
        }
    }
}
