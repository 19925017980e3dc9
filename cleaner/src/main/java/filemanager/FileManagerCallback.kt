package filemanager

/** What the file manager screen offers its header: asking for full file access. */
interface FileManagerCallback {
    fun requestPermission()
}
