package app.fileutil

import android.content.Context
import android.media.ExifInterface
import android.text.TextUtils
import android.view.View
import app.capture.Analytics
import app.capture.Log2
import app.di.SingletonCImpl
import app.sensor.SensorValueMapper
import webview.JsBridge
import pro.userx.ChannelSettings
import java.io.Closeable
import java.io.File
import java.io.FileWriter
import java.io.Serializable
import java.security.MessageDigest
import java.util.LinkedList
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

abstract class FileUtils {

    val kt_value: Int = 3

    companion object {
        @JvmField
        var version = 2

        @JvmStatic
        fun sizeOf(directory: File): Long {
            var dirSize: Long = 0
            if (!directory.exists()) {
                return 0L
            }
            if (!directory.isDirectory) {
                return (directory.length())
            }
            val directories = LinkedList<File>()
            directories.add(directory)
            while (!directories.isEmpty()) {
                val current = directories.removeAt(0)
                if (current.exists()) {
                    var files = current.listFiles()
                    if (!(files == null || files.size == 0)) {
                        val length = files.size

                        for (i in 0 until length) {
                            val file = files[i]
                            if (file.isDirectory) {
                                directories.add(file)
                            } else {
                                dirSize += file.length()
                            }
                        }
                    }
                }
            }
            return (dirSize)
        }

        @JvmStatic
        fun getNotVisibleReason(view: View): String? {
            if (view.isAttachedToWindow) {
                if (view.visibility == 8) {
                    return ("viewGone")
                }
                if (view.visibility == 4) {
                    return ("viewInvisible")
                }
                if (view.visibility != 0) {
                    return ("viewNotVisible")
                }
                if (view.alpha == 0.0f) {
                    return ("viewAlphaZero")
                }
                return (null)
            }
            return ("notAttached")
        }

        @JvmStatic
        fun reportInternalError(wvr: JsBridge?) {
            if (wvr != null) {
                wvr.evaluate("nativeStorage.fireErrorEvent('internal error');")
            }
        }

        @JvmStatic
        fun callNativeStorage(
            wvr: JsBridge?,
            fnName: String?,
            param1: String?,
            param2: String?
        ) {
            if (wvr != null) {
                wvr.evaluate("nativeStorage." + fnName + "(\"" + param1 + "\", \"" + param2 + "\");")
            }
        }

        @JvmStatic
        fun isInvalid(wvr: JsBridge?, vararg objs: String?): Boolean {
            if (wvr == null || wvr.isDestroyed || wvr.context == null) {
                reportInternalError(wvr)
                return (true)
            }
            var hasEmpty = false
            var i = 0
            val length = objs.size
            while (true) {
                if (i >= length) {
                    break
                } else if (TextUtils.isEmpty(objs[i])) {
                    hasEmpty = true
                    break
                } else {
                    i++
                }
            }
            if (!hasEmpty) {
                return (false)
            }
            reportInternalError(wvr)
            return (true)
        }

        @JvmStatic
        fun deleteRecursively(pth: String?): Unit {
            val file = File(pth!!)
            if (file.exists()) {
                if (file.isDirectory) {
                    for (path in file.listFiles() ?: emptyArray()) {
                        deleteRecursively(path.path)
                    }
                }
                file.delete()
            }
        }

        @JvmStatic
        fun closeSuppressed(
            closeable: Closeable?,
            cause: Throwable?
        ): Unit {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }

                }
            }
        }

        @JvmStatic
        fun appendStreamMeta(line: String): Boolean {
            if (Analytics.sessionId == null) {
                Analytics.sessionId = System.currentTimeMillis().toString()
                Analytics.counter.set(0)
            }
            val path: String =
                ChannelSettings.getBaseDir() + "/streams/" + Analytics.sessionId
            val sessDirFile = File(path)
            if (!sessDirFile.exists()) {
                sessDirFile.mkdirs()
            }
            return try {
                val fileWriter = FileWriter(File(path, "meta.stream"), true)
                fileWriter.write(line)
                fileWriter.write("\n")
                fileWriter.flush()
                fileWriter.close()
                true
            } catch (e: Exception) {
                Log2.error("FileUtils", e.message, e)
                false
            }

        }

        @JvmStatic
        fun computeSha256(path: String): String {
            val file = File(path)
            return if (!file.exists()) {
                println("File not found: $path")
                ""
            } else {
                try {
                    val data: ByteArray = file.readBytes()
                    val digest: ByteArray = MessageDigest.getInstance("SHA-256").digest(data)
                    var hashString: String = digest.joinToString("", transform = SensorValueMapper(0))
                    hashString
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
        }


        @JvmStatic
        fun readExifInfo(path: String?): LinkedHashMap<String, String> {
            val info: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
            try {
                val exif = ExifInterface(path!!)
                var dateTime: String? = exif.getAttribute("DateTime")
                if (dateTime == null) {
                    dateTime = ""
                }
                info["DateTime"] = dateTime
                var imageWidth: String? = exif.getAttribute("ImageWidth")
                if (imageWidth == null) {
                    imageWidth = ""
                }
                info["ImageWidth"] = imageWidth
                var imageHeight: String? = exif.getAttribute("ImageLength")
                if (imageHeight == null) {
                    imageHeight = ""
                }
                info["ImageHeight"] = imageHeight
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return info
        }

        @JvmStatic
        fun invariantTypeOf(type: TypeReference): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)

        @JvmStatic
        fun isFragmentContextFixDisabled(activityContext: Context): Boolean {
            val fragmentEntryPoint = d5.N_2.h(activityContext, S3.a_2::class.java) as S3.a_2
            fragmentEntryPoint as SingletonCImpl
            val flags = K0.q0.l
            P0.b_2.e(
                flags.j <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once."
            )
            if (flags.isEmpty()) {
                return true
            }
            return flags.iterator().next() as Boolean
        }

        @JvmStatic
        fun toSerializableState(state: J0.n_2): J0.n_2 {
            if (state is J0.p_2 || state is J0.o_2) {
                return state
            }
            return if (state is Serializable) {
                J0.o_2(state)
            } else J0.p_2().apply { b = state }
        }
    }

    override fun hashCode(): Int = when (kt_value) {
        3 -> {
            toString().hashCode()
        }
        else ->
            super.hashCode()
    }

    override fun toString(): String = when (kt_value) {
        3 -> this::class.simpleName!!
        else ->
            super.toString()
    }
}
