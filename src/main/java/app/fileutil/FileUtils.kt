/*
 * Static helpers exposed to Java through the companion: total bytes under a directory, recursive
 * deletion, closing a resource without hiding an earlier error, SHA-256 of a file, three EXIF tags
 * as a map, and why a view is not visible. They share no state and need no particular call order.
 */
package app.fileutil

import android.media.ExifInterface
import android.view.View
import java.io.Closeable
import java.io.File
import java.security.MessageDigest
import java.util.LinkedList
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

abstract class FileUtils {

    /**
     * Fixed at 3, so hashCode and toString always take their first branch.
     */
    val kt_value: Int = 3

    companion object {
        @JvmField
        var version = 2

        /**
         * Walks the tree breadth-first with a queue instead of recursion, summing regular-file
         * lengths. A missing path gives 0 and a plain file gives its own length. Example: a.txt of
         * 100 bytes plus sub/b.txt of 50 bytes gives 150.
         */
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
                // Existence is checked again because a queued folder may be gone by the time it is
                // taken from the head.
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

        /**
         * Detachment is checked first, so it wins over any visibility. The values 8, 4 and 0 are
         * View.GONE, INVISIBLE and VISIBLE. Only an alpha of exactly 0 counts, and null means the
         * view is visible.
         */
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

        /**
         * Children are deleted first because File.delete removes only empty directories. A null
         * path throws via the !!, and failed deletes are ignored.
         */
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

        /**
         * Without a cause, a close failure propagates. With a cause, the failure is added to it as
         * suppressed, so the original error stays primary, and the caller must still rethrow it.
         */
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

        /**
         * Reads the whole file into memory. Each of the 32 digest bytes becomes two lowercase hex
         * digits, 64 characters in all. A missing file or any exception gives an empty string
         * after logging.
         */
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
                    var hashString: String = digest.joinToString("") { String.format("%02x", it) }
                    hashString
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
        }


        /**
         * Keys are inserted as DateTime, ImageWidth and ImageHeight, and missing tags become empty
         * strings. ImageHeight is read from the ImageLength tag. Any exception, including one from
         * a null path, leaves the map holding only the entries already added.
         */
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

        /**
         * Wraps the type reference as a projection with neither in nor out variance.
         */
        @JvmStatic
        fun invariantTypeOf(type: TypeReference): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)
    }

    /**
     * The hash comes from the simple class name, so all instances of one subclass hash alike,
     * matching toString.
     */
    override fun hashCode(): Int = when (kt_value) {
        3 -> {
            toString().hashCode()
        }
        else ->
            super.hashCode()
    }

    /**
     * The !! throws for anonymous subclasses, whose simpleName is null.
     */
    override fun toString(): String = when (kt_value) {
        3 -> this::class.simpleName!!
        else ->
            super.toString()
    }
}
