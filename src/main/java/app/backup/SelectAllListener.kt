/*
 * Keeps the fragment's isAllSelected flag and the select-all label in step with the selected count
 * the adapter reports.
 */
package app.backup

import android.widget.TextView

import callbacks.SelectionListener
import com.ralterix.hidden.ui.main.PrivacyFragment

class SelectAllListener(
    private val fragment: PrivacyFragment,
    private val selectAllView: TextView
) : SelectionListener {

    override fun onSelectionChanged(count: Int) {
        when (count) {

            0 -> {
                fragment.isAllSelected = false
                selectAllView.text = "全选"
            }

            // This is checked after 0, so an empty list of size 0 takes the first branch and reads
            // as not all selected.
            fragment.mAdapter.files.size -> {
                fragment.isAllSelected = true
                selectAllView.text = "取消全选"
            }

            else -> {
                fragment.isAllSelected = false
                selectAllView.text = "全选"
            }
        }
    }
}
