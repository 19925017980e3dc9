/*
 * Reports device and app storage and memory figures through Android system services. Every member
 * reads context with !!, so context must be set before use. Memory and volume figures come back as
 * EnumMaps of display strings. totalAppBytes sums package sizes into binary gibibytes. The
 * companion's converters truncate values to two decimals.
 */
package app.storage

import android.app.ActivityManager
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.os.storage.StorageManager
import android.text.format.Formatter
import device.MemoryInfoKey
import device.StorageInfoKey
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.EnumMap
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt

class StorageMonitor(
    var context: Context? = null,
    val type: Int = 12,
) {
    /**
     * Gives the ConnectivityManager service, typed as Any?.
     */
    fun get(): Any? {
        return context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    val totalAppBytes: Double
        get() {
            var totalAppBytes: Long = 0
            val ctx: Context = context!!
            val packages = ctx.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

            // iterate all apps
            for (packageInfo in packages) {
                val packageName = packageInfo.packageName
                var storageStats: StorageStats? = null
                try {
                    storageStats =
                        (ctx.getSystemService("storagestats") as StorageStatsManager).queryStatsForPackage(
                            StorageManager.UUID_DEFAULT,
                            packageName,
                            Process.myUserHandle()
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A package whose stats cannot be read adds nothing; the others still count.
                    continue
                }

                var appSize: Long = storageStats!!.appBytes
                var userSize: Long = storageStats.dataBytes
                var cacheSize: Long = storageStats.cacheBytes

                // Code, data and cache bytes are added for each package on the default volume for
                // the current user.
                totalAppBytes += appSize + userSize + cacheSize
            }

            // For example, 1,610,612,736 bytes becomes 1.5.
            return bytesToGib(totalAppBytes)
        }

    val memoryStats: EnumMap<MemoryInfoKey, String>
        get() {
            val stats = EnumMap<MemoryInfoKey, String>(
                MemoryInfoKey::class.java
            )
            val ctx: Context = context!!
            val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            val mi = ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)

            val freeBytes = bytesToGb(mi.availMem)
            // Despite its name, totalBytes holds used memory, which is total minus available.
            val totalBytes = bytesToGb(mi.totalMem - mi.availMem)
            val totalGBytes = bytesToGb(mi.totalMem)
            val percentage =
                (totalBytes / totalGBytes * 100.0).roundToInt()
            val lowMemory = mi.lowMemory
            val threshold = bytesToGb(mi.threshold)
            // Double.toString produces strings such as "3.0GB".
            stats.put(MemoryInfoKey.FREE, freeBytes.toString() + "GB")
            stats.put(MemoryInfoKey.USED, totalBytes.toString() + "GB")
            stats.put(MemoryInfoKey.TOTAL, totalGBytes.toString() + "GB")
            stats.put(MemoryInfoKey.LOW_MEMORY, lowMemory.toString())
            stats.put(MemoryInfoKey.THRESHOLD, threshold.toString() + "GB")
            stats.put(MemoryInfoKey.PERCENTAGE, percentage.toString() + "%")
            return stats
        }

    /**
     * Opens the app-private preferences file named "postback".
     */
    val postbackPreferences: SharedPreferences
        get() = this.context!!.getSharedPreferences("postback", Context.MODE_PRIVATE)

    val storageVolumeStats: EnumMap<StorageInfoKey, String>
        get() {
            val stats = EnumMap<StorageInfoKey, String>(
                StorageInfoKey::class.java
            )
            // Below API level 26 (Android O), the map comes back empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val ctx: Context = context!!
                val sm = ctx.getSystemService("storagestats") as StorageStatsManager?
                val smm = ctx.getSystemService("storage") as StorageManager?
                for (volume in smm!!.storageVolumes) {
                    try {
                        val uuidStr = volume.getUuid()
                        var uuid: UUID = StorageManager.UUID_DEFAULT
                        try {
                            uuid =
                                if (uuidStr == null) StorageManager.UUID_DEFAULT else UUID.fromString(
                                    uuidStr
                                )
                        } catch (ex: Exception) {
                            // A null or malformed volume UUID falls back to the default primary
                            // volume.
                            uuid = StorageManager.UUID_DEFAULT
                        }
                        stats.put(
                            StorageInfoKey.FREE,
                            Formatter.formatShortFileSize(ctx, sm!!.getFreeBytes(uuid))
                        )
                        stats.put(
                            StorageInfoKey.TOTAL,
                            Formatter.formatShortFileSize(ctx, sm.getTotalBytes(uuid))
                        )
                        stats.put(
                            StorageInfoKey.USED,
                            Formatter.formatShortFileSize(
                                ctx,
                                sm.getTotalBytes(uuid) - sm.getFreeBytes(uuid)
                            )
                        )
                        // Raw bytes are used here, so 64,000,000,000 total with 16,000,000,000
                        // free gives 75%. A zero total yields NaN, and roundToInt on NaN throws.
                        // The outer catch handles that throw.
                        val percentage = (
                            (sm.getTotalBytes(uuid) - sm.getFreeBytes(uuid))
                                .toDouble() / sm.getTotalBytes(uuid)
                                .toDouble() * 100.0
                            ).roundToInt()
                        stats.put(StorageInfoKey.PERCENTAGE, percentage.toString() + "%")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return stats
        }

    companion object {
        @JvmStatic
        fun directorySize(directory: File): Long {
            var length: Long = 0
            if (directory.exists()) {
                val files = directory.listFiles()
                if (files != null) {
                    for (file in files) {
                        length += if (file.isDirectory) {
                            directorySize(file)
                        } else {
                            file.length()
                        }
                    }
                }
            }
            return length
        }

        @JvmStatic
        fun bytesToGb(bytes: Long): Double {
            val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT))
            df.setRoundingMode(RoundingMode.DOWN)
            var value = java.lang.Double.valueOf(bytes.toDouble() / 1000000000)
            try {
                value = df.format(value).replace(",", ".").toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                value = 1.55
            }

            return value
        }

        @JvmStatic
        fun bytesToGib(bytes: Long): Double {
            val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT))
            df.setRoundingMode(RoundingMode.DOWN)
            // 1024 * 1024 * 1024 is 1,073,741,824, which fits in an Int.
            var value = java.lang.Double.valueOf(bytes.toDouble() / (1024 * 1024 * 1024))
            try {
                value = df.format(value).replace(",", ".").toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                value = 1.55
            }

            // binary gibibytes
            return value
        }
    }
}
