package adapters

/** Told how many files of the file manager's list are selected after each change. */
interface SelectionListener {
    fun onSelectedCountChanged(count: Int)
}
