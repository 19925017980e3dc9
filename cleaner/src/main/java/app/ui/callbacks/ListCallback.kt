package app.ui.callbacks

import android.app.Activity
import model.FileDirItem
import java.io.File

/**
 * Deletes the selected files (folders with their contents only when [allowFolders]) and hands
 * whether all went to [callback].
 */
class ListCallback(
    val activity: Activity,
    val items: ArrayList<FileDirItem>,
    val allowFolders: Boolean,
    val callback: (Any?) -> Any?,
) : () -> Unit {
    override fun invoke() {
        var allDeleted = true
        for (item in items) {
            val file = File(item.path)
            val deleted = if (file.isDirectory) allowFolders && file.deleteRecursively() else file.delete()
            if (!deleted) allDeleted = false
        }
        callback.invoke(allDeleted)
    }
}
