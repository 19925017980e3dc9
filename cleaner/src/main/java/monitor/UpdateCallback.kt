package monitor

/** Redraws the monitored apps list from the current data. */
interface UpdateCallback {
    fun updateList()
}
