package model

/** A file listed by the file manager or found for a root delete. */
data class FileDirItem(
    val path: String,
    val name: String,
    val isDirectory: Boolean,
    val children: Int,
    val size: Long,
    val modified: Long,
)
