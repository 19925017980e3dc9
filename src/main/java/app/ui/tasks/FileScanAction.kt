/*
 * Each instance is used as a one-argument function, and kind decides how op, payload and extra are
 * read. For kind 0 a caller invokes it once per MediaStore row, and a matching row for the
 * FileCategory in payload is appended to the list in extra. For kind 1 every item in extra becomes
 * an rm command that is scheduled through the MultiCallback in payload. For the sensor kind,
 * payload and extra supply the SensorModel and the NavController.
 */
package app.ui.tasks

import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import androidx.navigation.NavController
import app.applock.callbacks.MultiCallback
import app.sensor.NotificationState
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import app.model.SensorType
import com.ixrerex.solarcleaner.ui.data.SensorModel
import helpers.getLongValue
import helpers.getStringValue
import model.FileDirItem
import java.util.Locale
import java.util.regex.Pattern

// kind 0 scans junk files, 1 removes files, any other kind opens a sensor screen.
class FileScanAction : (Any?) -> Any? {
    /**
     * kind decides how payload, extra and op are cast in invoke, so a mismatch throws
     * ClassCastException.
     */
    @JvmField
    val kind: Int

    @JvmField
    val payload: Any?

    @JvmField
    val extra: Any?

    constructor(kind: Int, payload: Any?, extra: Any?) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
    }

    /**
     * Puts the callback in payload and the list in extra, which matches the casts in the kind 1
     * branch.
     */
    constructor(filesToRemove: ArrayList<FileDirItem>, cb: MultiCallback) : this(1, cb, filesToRemove)

    /**
     * Wraps the value in single quotes and rewrites each inner quote as '\'' so the shell sees one
     * literal word; for example, it's becomes 'it'\''s'.
     */
    private fun shellQuote(value: String): String = "'" + value.replace("'", "'\\''") + "'"

    @Suppress("UNCHECKED_CAST")
    override fun invoke(op: Any?): Any? {
        when (kind) {
            0 -> {
                val cursor = op as Cursor
                val junkType = payload as FileCategory
                val fileDirItems = extra as ArrayList<FileDirItem>
                // Any exception, including a null path or name hitting !!, silently drops only
                // this row.
                try {
                    val mimetype = cursor.getStringValue(MediaStore.Files.FileColumns.MIME_TYPE)
                    // Rows with no MIME type are skipped entirely.
                    if (mimetype != null) {
                        val mimeType = mimetype.lowercase(Locale.getDefault())
                        val fileName = cursor.getStringValue(MediaStore.Files.FileColumns.DISPLAY_NAME)
                        val fileSize = cursor.getLongValue(MediaStore.Files.FileColumns.SIZE)
                        val filePath = cursor.getStringValue(MediaStore.Files.FileColumns.DATA)

                        // DATE_MODIFIED holds seconds, and multiplying by 1000 gives milliseconds,
                        // so 5 becomes 5000.
                        val lastModified =
                            (cursor.getLongValue(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000L

                        val fileType = mimeType.substringBefore("/")
                        when (junkType) {
                            // Each category checks only the path, and case-sensitively; ".apk" may
                            // appear anywhere in it, so "/x/A.APK" is missed while "/x/b.apk.bak"
                            // is kept.
                            FileCategory.APK ->
                                if (filePath!!.contains(".apk", false)) {
                                    val item = FileDirItem(
                                        filePath,
                                        fileName!!,
                                        false,
                                        0,
                                        fileSize,
                                        lastModified
                                    )
                                    fileDirItems.add(item)
                                }

                            FileCategory.LOGS -> if (filePath!!.contains(".log", false)) {
                                val item = FileDirItem(
                                    filePath,
                                    fileName!!,
                                    false,
                                    0,
                                    fileSize,
                                    lastModified
                                )
                                fileDirItems.add(item)
                            }

                            // "tmp" has no leading dot, so any path containing it, such as one
                            // with a folder named "tmpdata", matches.
                            FileCategory.TEMP -> if (filePath!!.contains("tmp", false) || filePath.contains(".temp", false)
                            ) {
                                val item = FileDirItem(
                                    filePath,
                                    fileName!!,
                                    false,
                                    0,
                                    fileSize,
                                    lastModified
                                )
                                fileDirItems.add(item)
                            }

                            FileCategory.ANR -> {
                                // The pattern is rebuilt for every row. It is the external storage
                                // path plus "/anr/" with each "/" escaped, followed by one or more
                                // characters of any kind, so "<root>/anr/t.txt" matches but
                                // "<root>/anr/" does not.
                                val pattern = Pattern.compile(
                                    "^(?:%s/anr/[\\W\\w]+)$".format(Environment.getExternalStorageDirectory().absolutePath).replace(
                                        "/",
                                        "\\/"
                                    )
                                )
                                if (pattern.matcher(filePath!!).matches()) {
                                    val item = FileDirItem(
                                        filePath,
                                        fileName!!,
                                        false,
                                        0,
                                        fileSize,
                                        lastModified
                                    )
                                    fileDirItems.add(item)
                                }
                            }

                            else -> {}
                        }
                    }
                } catch (ignored: Exception) {
                }
            }

            1 -> {
                val path = op as String
                val fileDirItems = extra as ArrayList<FileDirItem>
                val callback = payload as MultiCallback
                fileDirItems.forEach { fileItem ->
                    val cmdPath = fileItem.path.substringAfter('/')
                    if (cmdPath.isEmpty()) return@forEach
                    val escapedPath = shellQuote("/$cmdPath")
                    // Directories get rm -rf and files get plain rm, and each item is scheduled as
                    // its own single-command state.
                    val action = if (fileItem.isDirectory) "rm -rf $escapedPath" else "rm $escapedPath"
                    callback.scheduleLoad(NotificationState(arrayOf(action)))
                }
            }

            else -> {

                val isChecked = op as Boolean

                val index = MainActivity.startIndex
                val sensorModel = payload as SensorModel
                val navController = extra as NavController

                // Each sensor type maps to its fragment destination, and any type not listed
                // throws.
                when (sensorModel.sensorType) {
                    SensorType.PRESSURE -> navController.navigate(R.id.sensorBarometerFragment)
                    SensorType.COMPASS -> navController.navigate(R.id.sensorCompassFragment)
                    SensorType.LIGHT -> navController.navigate(R.id.sensorLightFragment)
                    SensorType.STEP -> navController.navigate(R.id.sensorStepCounterFragment)
                    SensorType.PROXIMITY -> navController.navigate(R.id.sensorProximityFragment)
                    SensorType.TOUCH -> navController.navigate(R.id.sensorScreenTouchFragment)
                    SensorType.ACCELEROMETER -> navController.navigate(R.id.sensorAccelerometerFragment)
                    SensorType.GYROSCOPE -> navController.navigate(R.id.sensorGyroscopeFragment)
                    SensorType.BROKEN -> navController.navigate(R.id.sensorScreenPixelFragment)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // Results leave through the list or the callback, so the return value is always Unit.
        return Unit
    }
}
