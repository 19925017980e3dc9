package app.junk

import android.content.Context
import android.os.Environment
import app.files.FileEntry
import app.model.MediaCategory
import app.ui.tasks.FileCategory
import java.io.File

/**
 * Finds junk files and images on the shared storage and deletes chosen files. The scans walk the
 * folder tree and block, so they run off the main thread.
 */
object JunkScanner {
    private val imageExtensions = listOf(".jpg", ".jpeg", ".png", ".bmp", ".gif", ".tiff", ".webp")

    /** Every junk category the result screen shows, each with its files (maybe none). */
    @JvmStatic
    fun scanJunk(context: Context): HashMap<FileCategory, ArrayList<FileEntry>> {
        val result = HashMap<FileCategory, ArrayList<FileEntry>>()
        for (category in listOf(FileCategory.APK, FileCategory.TEMP, FileCategory.USAGE, FileCategory.LOGS, FileCategory.EMPTY_FOLDERS)) {
            result[category] = ArrayList()
        }
        walk(Environment.getExternalStorageDirectory(), false) { file, inCache ->
            val name = file.name.lowercase()
            val category = when {
                file.isDirectory -> if (file.list()?.isEmpty() == true) FileCategory.EMPTY_FOLDERS else null
                name.endsWith(".apk") -> FileCategory.APK
                name.endsWith(".log") -> FileCategory.LOGS
                name.endsWith(".tmp") || name.endsWith(".temp") -> FileCategory.TEMP
                inCache -> FileCategory.USAGE
                else -> null
            }
            if (category != null) result[category]!!.add(entryOf(file))
        }
        // The app's own caches count as usage leftovers too.
        for (dir in listOfNotNull(context.cacheDir, context.externalCacheDir)) {
            walk(dir, true) { file, _ -> if (file.isFile) result[FileCategory.USAGE]!!.add(entryOf(file)) }
        }
        return result
    }

    /** The image files on the shared storage, for the duplicate-photo search. */
    @JvmStatic
    fun scanMedia(): HashMap<MediaCategory, ArrayList<FileEntry>> {
        val images = ArrayList<FileEntry>()
        walk(Environment.getExternalStorageDirectory(), false) { file, _ ->
            if (file.isFile && imageExtensions.any { file.name.endsWith(it, ignoreCase = true) }) images.add(entryOf(file))
        }
        return hashMapOf(MediaCategory.IMAGES to images)
    }

    /** Deletes the files (and empty folders); gives back those that are gone now. */
    @JvmStatic
    fun delete(entries: List<FileEntry>): ArrayList<FileEntry> {
        val deleted = ArrayList<FileEntry>()
        for (entry in entries) {
            val file = File(entry.path)
            if (file.delete() || !file.exists()) deleted.add(entry)
        }
        return deleted
    }

    private fun entryOf(file: File) =
        FileEntry(file.name, file.path, if (file.isFile) file.length() else 0L, file.name.startsWith("."))

    // Visits every file and folder below root; inCache tells whether a cache folder holds it.
    private fun walk(root: File?, inCache: Boolean, visit: (File, Boolean) -> Unit) {
        val children = root?.listFiles() ?: return
        for (child in children) {
            visit(child, inCache)
            if (child.isDirectory) {
                val name = child.name.lowercase()
                walk(child, inCache || name == "cache" || name == ".thumbnails", visit)
            }
        }
    }
}
