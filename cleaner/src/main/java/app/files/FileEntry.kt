package app.files

/**
 * One file (or folder) found by a scan: what the junk, duplicate-photo and clean-success lists
 * show and what a clean deletes. Equality is by value, so selections hold entries by content.
 */
data class FileEntry(
    val name: String,
    val path: String,
    val size: Long,
    val isHidden: Boolean = false,
)
