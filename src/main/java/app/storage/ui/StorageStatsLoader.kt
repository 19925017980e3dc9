/*
 * Gathers storage figures for the memory screen and hands them to StorageAdapter as one text entry
 * per category. On Android O and later each storage volume is queried through StorageStatsManager
 * for free, total and used space, a used percentage, media sizes and derived system and other
 * sizes, all written into one EnumMap. Volumes share the map's keys, so a later volume overwrites
 * an earlier one's entries.
 */
package app.storage.ui

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.text.format.Formatter
import app.model.StorageCategory
import app.storage.StorageMonitor
import com.ixrerex.solarcleaner.ui.memory.MemoryFragment
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.EnumMap
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt

// Класс для загрузки статистики хранилища
class StorageStatsLoader(private val fragment: MemoryFragment) {

    fun load() {
        val memoryManager = fragment.memoryManager
        // EnumMap keeps entries in category order; categories never filled are shown later as "0".
        val stats = EnumMap<StorageCategory, String>(StorageCategory::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = memoryManager.context!!
            val storageStatsManager = context
                .getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager?

            val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager?
            val storageVolumes = storageManager!!.storageVolumes

            storageVolumes.forEach { volume ->
                try {
                    // Нечитаемый UUID тома заменяется на UUID по умолчанию
                    val uuid = try {
                        volume.uuid?.let { UUID.fromString(it) } ?: StorageManager.UUID_DEFAULT
                    } catch (e: Exception) {
                        StorageManager.UUID_DEFAULT
                    }
                    val freeBytes = storageStatsManager!!.getFreeBytes(uuid)
                    val totalBytes = storageStatsManager.getTotalBytes(uuid)
                    val usedBytes = totalBytes - freeBytes

                    stats[StorageCategory.FREE] = Formatter.formatShortFileSize(context, freeBytes)
                    stats[StorageCategory.TOTAL] = Formatter.formatShortFileSize(context, totalBytes)
                    stats[StorageCategory.USED] = Formatter.formatShortFileSize(context, usedBytes)
                    // For 128,000,000,000 total and 32,000,000,000 free bytes this gives 75,
                    // stored as "75%"; a zero total makes roundToInt throw, caught below, so that
                    // volume's remaining entries are skipped.
                    val percentUsed = ((totalBytes - freeBytes).toDouble() / totalBytes * 100).roundToInt()
                    stats[StorageCategory.PERCENTAGE] = "$percentUsed%"

                    val userHandle = Process.myUserHandle()
                    // A failure here keeps the free, total, used and percentage entries already
                    // stored.
                    try {
                        val externalStats = storageStatsManager.queryExternalStatsForUser(uuid, userHandle)
                        val imageBytes = StorageMonitor.bytesToGib(externalStats.imageBytes)
                        val audioBytes = StorageMonitor.bytesToGib(externalStats.audioBytes)
                        val videoBytes = StorageMonitor.bytesToGib(externalStats.videoBytes)

                        val appUsedMemory = memoryManager.totalAppBytes
                        // Prefers the usual shared-storage path and otherwise uses the external
                        // storage directory without a trailing slash.
                        val path = if (File("/storage/emulated/0").exists()) {
                            "/storage/emulated/0"
                        } else {
                            Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
                        }
                        val systemMemory = StorageMonitor.bytesToGib(StorageMonitor.directorySize(File(path)))
                        val used = StorageMonitor.bytesToGib(storageStatsManager.getTotalBytes(uuid) - storageStatsManager.getFreeBytes(uuid))
                        // temp is used space minus app space, the base from which the system and
                        // other sizes are split.
                        val temp = (used - appUsedMemory).toDouble()
                        stats[StorageCategory.APP] = "${appUsedMemory}GB"
                        stats[StorageCategory.AUDIO] = "${audioBytes}GB"
                        stats[StorageCategory.IMAGE] = "${imageBytes}GB"
                        stats[StorageCategory.VIDEO] = "${videoBytes}GB"
                        val storageDec = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT))
                        storageDec.roundingMode = RoundingMode.DOWN
                        val formattedSystem =
                            storageDec.format(temp - systemMemory).replace(",".toRegex(), ".")
                                .toDouble()
                        // Other is what remains after media and system; with temp 80, system 50
                        // and media 5, 10 and 5 it is 10.
                        val formattedOther = storageDec.format(
                            temp - audioBytes - imageBytes - videoBytes - formattedSystem.toDouble()
                        ).replace(",".toRegex(), ".").toDouble()
                        stats[StorageCategory.SYSTEM] = "${formattedSystem}GB"
                        stats[StorageCategory.OTHER] = "${formattedOther}GB"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Nothing is shown when the fragment has no activity; posting to the UI thread lets the
        // view update follow work done on any thread.
        fragment.activity?.runOnUiThread {
            // Every category gets a row, so below Android O all rows read "0".
            fragment.storageManager = StorageAdapter(ArrayList(StorageCategory.entries.map { category ->
                Pair(category, stats[category] ?: "0")
            }))

            fragment.binding?.recyclerView?.adapter = fragment.storageManager
            // A one-span grid lays the rows out as a single column.
            fragment.binding?.recyclerView?.layoutManager =
                androidx.recyclerview.widget.GridLayoutManager(fragment.context, 1)
        }
    }
}
