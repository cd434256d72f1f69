package app.ui

/** Told by SideBarView when the finger moves onto another letter. */
interface LetterChangeListener {
    fun onLetterChanged(letter: String?)
}
