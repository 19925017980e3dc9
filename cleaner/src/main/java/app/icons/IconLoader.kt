package app.icons

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Icons of APK files that are not installed, read from the archive once and kept by path.
 */
object IconLoader {
    private val cache = HashMap<String, Drawable?>()

    @JvmStatic
    fun hasIcon(context: Context, path: String): Boolean = loadIcon(context, path) != null

    @JvmStatic
    fun loadIcon(context: Context, path: String): Drawable? = cache.getOrPut(path) {
        val pm = context.packageManager
        val info = pm.getPackageArchiveInfo(path, 0)?.applicationInfo ?: return@getOrPut null
        info.sourceDir = path
        info.publicSourceDir = path
        info.loadIcon(pm)
    }
}
