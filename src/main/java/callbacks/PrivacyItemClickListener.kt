/*
 * Handles a tap on one file row, using the position and file captured when the listener was built
 * and the selection state that the adapter holds.
 */
package callbacks

import android.view.View
import com.ralterix.hidden.ui.adapter.PrivacyAdapter
import java.io.File

// In select mode toggles the item's selection, otherwise passes the file to the click listener.
class PrivacyItemClickListener(
    private val adapter: PrivacyAdapter,
    private val position: Int,
    private val file: File
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (adapter.selectMode) {
            val positions = adapter.selectedPositions
            if (positions.contains(position)) {
                positions.remove(position)
            } else {
                positions.add(position)
            }
            // A null selectionListener skips the count report, but the row is still redrawn.
            adapter.selectionListener?.onSelectionChanged(positions.size)
            adapter.notifyItemChanged(position)
        } else {
            // clickListener must be set outside select mode, or the !! throws.
            val listener = adapter.clickListener!!
            // Looks up the file's current index instead of reusing position, so the result is -1
            // if the file is no longer in the list.
            val idx = adapter.files.indexOf(file)
            listener.invoke(file, idx)
        }
    }
}
