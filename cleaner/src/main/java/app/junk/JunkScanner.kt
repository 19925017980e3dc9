package app.junk

import android.content.Context
import android.database.MatrixCursor
import android.os.Environment
import android.provider.MediaStore.Files
import android.webkit.MimeTypeMap
import app.files.FileEntry
import app.model.MediaCategory
import app.ui.tasks.FileCategory
import app.ui.tasks.FileScanAction
import java.io.File
import model.FileDirItem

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
        // Each file becomes a row in MediaStore's file columns, which FileScanAction's rules sort.
        val rows = MatrixCursor(arrayOf(Files.FileColumns.MIME_TYPE, Files.FileColumns.DISPLAY_NAME,
            Files.FileColumns.SIZE, Files.FileColumns.DATA, Files.FileColumns.DATE_MODIFIED))
        val cached = ArrayList<File>()
        walk(Environment.getExternalStorageDirectory(), false) { file, inCache ->
            if (file.isDirectory) {
                if (file.list()?.isEmpty() == true) result[FileCategory.EMPTY_FOLDERS]!!.add(entryOf(file))
            } else {
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                rows.addRow(arrayOf(mime ?: "application/octet-stream", file.name, file.length(), file.path, file.lastModified() / 1000))
                if (inCache) cached.add(file)
            }
        }
        // ANR traces are listed with the logs.
        for ((rule, category) in listOf(FileCategory.APK to FileCategory.APK, FileCategory.LOGS to FileCategory.LOGS,
                FileCategory.TEMP to FileCategory.TEMP, FileCategory.ANR to FileCategory.LOGS)) {
            val found = ArrayList<FileDirItem>()
            val filter = FileScanAction(0, rule, found)
            rows.moveToPosition(-1)
            while (rows.moveToNext()) filter(rows)
            found.mapTo(result[category]!!) { FileEntry(it.name, it.path, it.size, it.name.startsWith(".")) }
        }
        rows.close()
        // Files in cache folders that no rule took are usage leftovers.
        val listed = result.values.flatten().map { it.path }.toHashSet()
        cached.filter { listed.add(it.path) }.mapTo(result[FileCategory.USAGE]!!) { entryOf(it) }
        // The app's own caches count as usage leftovers too, each file once.
        for (dir in listOfNotNull(context.cacheDir, context.externalCacheDir)) {
            walk(dir, true) { file, _ -> if (file.isFile && listed.add(file.path)) result[FileCategory.USAGE]!!.add(entryOf(file)) }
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
