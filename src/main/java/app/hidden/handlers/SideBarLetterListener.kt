package app.hidden.handlers

import app.bean.AddApplicationBean
import app.ui.LetterChangeListener
import com.ralterix.hidden.ui.AddApplicationActivity

class SideBarLetterListener(
    private val activity: AddApplicationActivity,
    private val letters: Array<String>
) : LetterChangeListener {

    /**
     * A null letter only matches groups whose title is also null. No match means no scroll.
     */
    override fun onLetterChanged(letter: String?) {
        val adapter = activity.mAdapter
        // One scroll action is built once and reused for every matching index.
        val scroll = LetterScrollListener(activity, letters, letter)
        // Scroll to every letter group whose title is the chosen letter
        adapter.items.forEachIndexed { index, item ->
            if (item is AddApplicationBean && item.title == letter) {
                scroll.invoke(index)
            }
        }
    }
}
