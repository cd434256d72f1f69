/*
 * Given a list position, marks the chosen letter in the activity's side bar and scrolls the
 * recycler view so that position sits at the top.
 */
package app.hidden.handlers

import androidx.recyclerview.widget.LinearLayoutManager
import com.ralterix.hidden.ui.AddApplicationActivity

class LetterScrollListener(
    private val activity: AddApplicationActivity,
    private val letters: Array<String>,
    private val letter: String?
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val sideBar = activity.sideBar
        // indexOf gives -1 when letter is null or not in letters; sideBar must already be set or
        // the !! throws.
        sideBar!!.setSelectLetter(letters.indexOf(letter))
        activity.mDataBinding.recyclerView.scrollToPosition(position)
        val layoutManager = activity.mDataBinding.recyclerView
            .layoutManager as LinearLayoutManager
        // An offset of 0 puts the item flush with the top, which scrollToPosition alone does not
        // promise.
        layoutManager.scrollToPositionWithOffset(position, 0)
    }
}
