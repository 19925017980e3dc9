package filemanager

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import app.ui.tasks.ScanFilterAction
import model.FileDirItem
import model.FileSection
import java.util.concurrent.Executors

/**
 * Loads one file-manager section from the MediaStore: every file row goes through the section
 * filter (ScanFilterAction kind 0), and the matching files are posted to the given LiveData.
 */
class FileManagerHelper {
    companion object {
        private val worker = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun load(context: Context, section: FileSection, target: MutableLiveData<ArrayList<Any?>>) {
            val resolver = context.applicationContext.contentResolver
            worker.execute {
                val items = ArrayList<FileDirItem>()
                val filter = ScanFilterAction(false, section.name.lowercase(), items)
                val columns = arrayOf(
                    MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                )
                resolver.query(MediaStore.Files.getContentUri("external"), columns, null, null, null)?.use { cursor ->
                    while (cursor.moveToNext()) filter.invoke(cursor)
                }
                target.postValue(ArrayList<Any?>(items))
            }
        }
    }
}
