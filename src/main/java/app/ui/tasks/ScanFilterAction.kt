/*
 * Acts either as a per-row file filter or as a sensor-result step, depending on kind. With kind 0,
 * set by the first constructor, each call reads one MediaStore row from the Cursor passed as op
 * and appends a FileDirItem to the list in state if it fits the category string in source. With
 * the second constructor, kind comes from id and decides which fragment type source is cast to.
 * Each such call records includeHidden as that sensor's result and writes the next pending sensor
 * into the Ref in state. Callers read the list or the Ref after invoking, and the return value is
 * always Unit.
 */
package app.ui.tasks

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import app.sensor.FileExtensions
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorAccelerometerFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorCompassFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorGyroscopeFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorLightFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorProximityFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorScreenPixelFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorScreenTouchFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorStepCounterFragment
import helpers.getLongValue
import helpers.getStringValue
import kotlin.jvm.internal.Ref
import model.FileDirItem
import java.io.Serializable
import java.util.Locale

// kind 0 filters scanned files by category; other kinds store a sensor result and pick the next sensor.
class ScanFilterAction : (Any?) -> Any? {
    /**
     * The fields are reused across the two modes: source is a category string or a fragment,
     * includeHidden doubles as the sensor result, and state is either the file list or the Ref.
     */
    @JvmField
    val kind: Int

    /**
     * In file mode the list is shared with the caller and filled in place on each invoke.
     */
    @JvmField
    val source: Any?

    @JvmField
    val includeHidden: Boolean

    @JvmField
    val state: Serializable

    constructor(includeHidden: Boolean, currentMimeType: String, fileDirItems: ArrayList<FileDirItem>) {
        this.kind = 0
        this.includeHidden = includeHidden
        this.source = currentMimeType
        this.state = fileDirItems
    }

    /**
     * id chooses the branch in invoke: 1 accelerometer, 2 compass, 3 gyroscope, 4 light, 5
     * proximity, 6 screen pixel, 7 screen touch, and any other nonzero value step counter.
     */
    constructor(
        fragment: Fragment,
        onclick: Boolean,
        nextSensor: Ref.ObjectRef<*>,
        id: Int
    ) {
        this.kind = id
        this.source = fragment
        // The click flag is stored in includeHidden and later passed to updateSensor as the
        // result.
        this.includeHidden = onclick
        this.state = nextSensor
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(op: Any?): Any? {
        when (kind) {
            0 -> {
                val cursor = op as Cursor
                val currentMimeType = source as String
                val fileDirItems = state as ArrayList<FileDirItem>
                try {
                    // A null MIME type ends this call early and skips only this row.
                    val mediaType = cursor.getStringValue(MediaStore.Files.FileColumns.MIME_TYPE) ?: return Unit
                    val mimeType = mediaType.lowercase(Locale.getDefault())

                    // A null display name fails !! and is caught below, so that row is skipped as
                    // well.
                    val fileName = cursor.getStringValue(MediaStore.Files.FileColumns.DISPLAY_NAME)!!
                    // Unless includeHidden is set, names starting with a dot are skipped, so
                    // ".nomedia" is dropped.
                    if (!includeHidden && fileName.startsWith(".")) {
                        return Unit
                    }

                    val fileSize = cursor.getLongValue(MediaStore.Files.FileColumns.SIZE)
                    // Empty files are never listed.
                    if (fileSize == 0L) return Unit

                    val filePath = cursor.getStringValue(MediaStore.Files.FileColumns.DATA)!!
                    // DATE_MODIFIED is in seconds, and multiplying by 1000 gives milliseconds.
                    val lastModified =
                        cursor.getLongValue(MediaStore.Files.FileColumns.DATE_MODIFIED) * 1000L

                    // Only the part before the slash is compared, so "image/png" yields "image".
                    val fileType = mimeType.substringBefore("/")
                    // A category string that is not listed below adds nothing.
                    when (currentMimeType) {
                        "archives" -> if (mimeType in FileExtensions.archives) {
                            fileDirItems.add(
                                FileDirItem(filePath, fileName, false, 0, fileSize, lastModified)
                            )
                        }

                        "audio" -> if (fileType == "audio" || mimeType in FileExtensions.audio) {
                            // Audio accepts either the audio prefix or a full type listed in
                            // FileExtensions.audio.
                            fileDirItems.add(
                                FileDirItem(filePath, fileName, false, 0, fileSize, lastModified)
                            )
                        }

                        "images" -> if (fileType == "image") {

                            fileDirItems.add(FileDirItem(filePath, fileName, false, 0, fileSize, lastModified))
                        }

                        "videos" -> if (fileType == "video") {
                            fileDirItems.add(FileDirItem(filePath, fileName, false, 0, fileSize, lastModified))
                        }

                        "downloads" -> if (filePath.contains("download", true)) {
                            // Downloads are chosen by path, not by type: any path containing
                            // "download" in any case matches, such as "/sdcard/Download/a.pdf".
                            fileDirItems.add(FileDirItem(filePath, fileName, false, 0, fileSize, lastModified))
                        }

                        "documents" -> if (fileType == "text" || mimeType in FileExtensions.documents) {
                            // Documents take every text type plus the full types listed in
                            // FileExtensions.documents.
                            fileDirItems.add(FileDirItem(filePath, fileName, false, 0, fileSize, lastModified))
                        }

                        "others" -> if (fileType != "image"
                            && fileType != "video"
                            && fileType != "audio"
                            && mimeType !in FileExtensions.audio
                        ) {
                            // Others excludes only image, video and audio types, so archives,
                            // documents and downloads can appear here too.
                            fileDirItems.add(FileDirItem(filePath, fileName, false, 0, fileSize, lastModified))
                        }

                    }
                } catch (ignored: Exception) {
                }
            }

            // Each sensor kind stores the result first, then puts the first of the updated sensors
            // into the shared ref for the caller to read once invoke returns.
            1 -> {
                val safeContext = op as Context
                val viewToSetup = source as SensorAccelerometerFragment
                val nextSensor = state as Ref.ObjectRef<Any?>
                // The result must be stored before the pending list is read so the next pick
                // reflects this result.
                val viewModel = viewToSetup.sensorsViewModel
                viewModel.updateSensor(viewToSetup.sensorType, includeHidden)
                // firstOrNull leaves the Ref null when nothing is pending.
                nextSensor.element = viewModel.pending.firstOrNull()
            }

            2 -> {
                val safeContext = op as Context
                val viewToSetup = source as SensorCompassFragment
                val nextSensor = state as Ref.ObjectRef<Any?>
                val viewModel = viewToSetup.sensorsViewModel
                viewModel.updateSensor(viewToSetup.sensorType, includeHidden)
                nextSensor.element = viewModel.pending.firstOrNull()
            }

            3 -> {
                val safeContext = op as Context
                val viewToSetup = source as SensorGyroscopeFragment
                val nextSensor = state as Ref.ObjectRef<Any?>
                val viewModel = viewToSetup.sensorsViewModel
                viewModel.updateSensor(viewToSetup.sensorType, includeHidden)
                nextSensor.element = viewModel.pending.firstOrNull()
            }

            4 -> {
                val safeContext = op as Context
                val viewToSetup = source as SensorLightFragment
                val nextSensor = state as Ref.ObjectRef<Any?>
                val viewModel = viewToSetup.sensorsViewModel
                viewModel.updateSensor(viewToSetup.sensorType, includeHidden)
                nextSensor.element = viewModel.pending.firstOrNull()
            }

            5 -> {
                val safeContext = op as Context
                val viewToSetup = source as SensorProximityFragment
                val nextSensor = state as Ref.ObjectRef<Any?>
                val viewModel = viewToSetup.sensorsViewModel
                viewModel.updateSensor(viewToSetup.sensorType, includeHidden)
                nextSensor.element = viewModel.pending.firstOrNull()
            }

            6 -> {
                val safeContext = op as Context
                val viewToSetup = source as SensorScreenPixelFragment
                val nextSensor = state as Ref.ObjectRef<Any?>
                val viewModel = viewToSetup.sensorsViewModel
                viewModel.updateSensor(viewToSetup.sensorType, includeHidden)
                nextSensor.element = viewModel.pending.firstOrNull()
            }

            7 -> {
                val safeContext = op as Context
                val viewToSetup = source as SensorScreenTouchFragment
                val nextSensor = state as Ref.ObjectRef<Any?>
                val viewModel = viewToSetup.sensorsViewModel
                // The touch and step counter screens pass sensorMode instead of sensorType.
                viewModel.updateSensor(viewToSetup.sensorMode, includeHidden)
                nextSensor.element = viewModel.pending.firstOrNull()
            }

            else -> {
                // Every kind besides 0 to 7 ends here and casts source to the step counter
                // fragment.
                val safeContext = op as Context
                val viewToSetup = source as SensorStepCounterFragment
                val nextSensor = state as Ref.ObjectRef<Any?>
                val viewModel = viewToSetup.sensorsViewModel
                viewModel.updateSensor(viewToSetup.sensorMode, includeHidden)
                nextSensor.element = viewModel.pending.firstOrNull()
            }
        }
        return Unit
    }
}
