package apps

/** Told when an app list's figures have been (re)loaded. */
interface StorageCallback {
    fun onRefresh() {}
}
