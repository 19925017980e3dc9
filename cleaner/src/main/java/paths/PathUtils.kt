package paths

/** Path helpers of the file manager's breadcrumbs. */
object PathUtils {
    /** The path without trailing separators ("/a/b/" gives "/a/b"); the root stays as it is. */
    @JvmStatic
    fun normalize(path: String, separator: Char): String = path.trimEnd(separator).ifEmpty { path.take(1) }
}
