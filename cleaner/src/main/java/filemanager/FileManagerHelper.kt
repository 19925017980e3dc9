/*
 * Loads file-manager sections from MediaStore on one shared single-thread executor, so loads run
 * one after another, off the main thread, in the order they were submitted. queryFiles walks every
 * row of the external files table with five columns and hands each row to a callback. load feeds
 * the rows to one section filter, and loadAll feeds each row to one filter per FileSection, each
 * with its own list. Results go out through postValue, so observers get them on the main thread,
 * and a newer post can replace an older one that has not been delivered yet.
 */
package filemanager

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import app.ui.tasks.ScanFilterAction
import model.FileDirItem
import model.FileSection
import java.util.concurrent.Executors

/**
 * Loads file-manager sections from the MediaStore: every file row goes through the section
 * filter (ScanFilterAction kind 0), and the matching files are posted to the given LiveData.
 */
class FileManagerHelper {
    companion object {
        /**
         * With one thread, a second load waits until the previous query has finished. The executor
         * is never shut down in this code.
         */
        private val worker = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun load(context: Context, section: FileSection, target: MutableLiveData<ArrayList<Any?>>) {
            worker.execute {
                val items = ArrayList<FileDirItem>()
                // The filter gets the section name in lower case, for example IMAGES becomes
                // "images", and items as the list it fills.
                val filter = ScanFilterAction(false, section.name.lowercase(), items)
                queryFiles(context) { filter.invoke(it) }
                // Copies the filled list into an ArrayList<Any?> to match the LiveData's element
                // type.
                target.postValue(ArrayList<Any?>(items))
            }
        }

        /** Every section with its files, in one pass: a Pair(section, files) per section. */
        @JvmStatic
        fun loadAll(context: Context, target: MutableLiveData<ArrayList<Any?>>) {
            worker.execute {
                // entries are in declaration order, so the posted list keeps that order. Each
                // pair's list is the same object that its filter fills.
                val sections = FileSection.entries.map { it to ArrayList<FileDirItem>() }
                val filters = sections.map { (section, items) -> ScanFilterAction(false, section.name.lowercase(), items) }
                // The files table is queried once, and every row is offered to every filter.
                queryFiles(context) { cursor -> filters.forEach { it.invoke(cursor) } }
                target.postValue(ArrayList<Any?>(sections))
            }
        }

        private fun queryFiles(context: Context, row: (Cursor) -> Unit) {
            val columns = arrayOf(
                MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
            )
            // If query returns null, no rows are visited and the target still receives a post with
            // empty results. use closes the cursor even when a row callback throws.
            context.applicationContext.contentResolver
                .query(MediaStore.Files.getContentUri("external"), columns, null, null, null)
                ?.use { cursor -> while (cursor.moveToNext()) row(cursor) }
        }
    }
}
