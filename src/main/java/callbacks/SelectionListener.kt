package callbacks

/** Told the number of selected rows whenever the vault list's selection changes. */
interface SelectionListener {
    fun onSelectionChanged(count: Int)
}
