/*
 * Builds four home screen cards from the fragment's memory and storage stats, its sensor list and
 * a stored app lock flag. It shuffles their order and posts them to the main view model's adItems.
 * It then queues a MultiActionRunnable with code 10 to run on the activity's UI thread.
 */
package homescreen

import android.app.Activity
import app.animation.PrefsStore
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.home.HomeFragment
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import app.dispatch2.MultiActionRunnable
import java.util.Collections
import java.util.EnumMap
import app.model.LockTarget
import app.model.WidgetItem
import device.MemoryInfoKey as MemoryStat
import device.StorageInfoKey as StorageStat

fun loadHomeData(fragment: HomeFragment) {
    val stats: EnumMap<MemoryStat, String> = fragment.memoryMonitor!!.memoryStats
    val value3: String? = stats.get(MemoryStat.PERCENTAGE)
    // Percentages arrive as text such as "42%". The sign is stripped before parsing, so "42%"
    // becomes 42. A missing entry falls back to 50, and text that is not a plain number after
    // stripping throws NumberFormatException.
    val parseInt: Int = if (value3 != null) value3.replace("%", "").toInt() else 50
    val value: String = stats.get(MemoryStat.TOTAL) ?: ""
    val value2: String = stats.get(MemoryStat.PERCENTAGE) ?: ""

    val volumeStats: EnumMap<StorageStat, String> = fragment.memoryMonitor!!.storageVolumeStats
    val value4: String? = volumeStats.get(StorageStat.PERCENTAGE)
    val parseInt3: Int = if (value4 != null) value4.replace("%", "").toInt() else 50
    val str: String = volumeStats.get(StorageStat.USED) ?: ""
    val str3: String = volumeStats.get(StorageStat.TOTAL) ?: ""
    val str4: String = volumeStats.get(StorageStat.PERCENTAGE) ?: ""

    val mainViewModel: MainViewModel = fragment.mainViewModel
    // Storage card: the used amount is the title, the total goes in the subtitle, and the
    // percentage gives both the text and the progress.
    val widgetItem = WidgetItem(LockTarget.JUNK, str, "used from total $str3", "Smart Scan", str4, parseInt3)
    val target2: LockTarget = LockTarget.SENSORS
    // The lazy only defers reading fragment.sensorViewModel until its first use just below.
    val sensorsViewModel: Lazy<*> = lazy { fragment.sensorViewModel }
    // If the sensors LiveData has no value yet, the safe calls yield null, and the texts read
    // "null Sensors" and "null/null".
    val str6 = "${((sensorsViewModel.value as SensorsViewModel).sensors.value as List<SensorModel>?)?.size} Sensors"
    // Counts only the sensors whose calibrated flag is set; for example, 3 of 8 gives the text
    // "3/8".
    val calibrated = ((sensorsViewModel.value as SensorsViewModel).sensors.value as List<SensorModel>?)?.count { it.calibrated }
    val str5 = "$calibrated/${((sensorsViewModel.value as SensorsViewModel).sensors.value as List<SensorModel>?)?.size}"
    val widgetItem2 = WidgetItem(target2, str6, "Founded on your phone", "Calibrate Sensors", str5, 0)
    val widgetItem3 = WidgetItem(LockTarget.MEMORY, value, "Total virtual memory", "View Details", value2, parseInt)
    // The stored flag is read twice, giving "Active" with progress 100 or "Not Active" with 0; 100
    // is the value the adapter's status case checks for.
    val widgetItem4 = WidgetItem(
        LockTarget.APP_LOCK,
        (if (!PrefsStore.getBoolean2("activated", "NP")) "Not " else "") + "Active",
        "App Locker state",
        "Open control",
        "",
        if (PrefsStore.getBoolean2("activated", "NP")) 100 else 0,
    )

    val strings: MutableList<WidgetItem> = listOf(widgetItem, widgetItem2, widgetItem3, widgetItem4).toMutableList()
    // The list is shuffled in place, so the card order can change on each load.
    Collections.shuffle(strings)
    mainViewModel.adItems.postValue(strings)
    val activity: Activity? = fragment.getActivity()
    // The runnable is skipped when the fragment has no activity.
    activity?.runOnUiThread(MultiActionRunnable(fragment, 10))
}
