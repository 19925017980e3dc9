package app.splash

import app.memory.MemoryInfoKey
import app.memory.StorageInfoKey
import app.model.LockTarget
import app.model.WidgetItem
import app.animation.PrefsStore
import com.ixrerex.solarcleaner.ui.splash.SplashFragment

// Builds the home cards from memory and storage stats and stores them shuffled in the main view model
class MemoryCardsLoader(private val fragment: SplashFragment) {
    fun load() {
        // 50 is the fallback when no memory percentage is reported.
        var usedPercent = 50
        val mem = fragment.memoryManager.getSystemMemoryInfo()

        val percentageStr = mem[MemoryInfoKey.PERCENTAGE] as String?
        if (percentageStr != null) {
            // Strips the percent sign, so "73%" becomes 73; any other non-numeric text makes toInt
            // throw NumberFormatException.
            usedPercent = percentageStr.replace("%", "").toInt()
        }
        // Missing values become empty strings, so the cards show blanks rather than null.
        var totalPhysical = mem[MemoryInfoKey.TOTAL] as String? ?: ""
        var memUsage = mem[MemoryInfoKey.PERCENTAGE] as String? ?: ""

        val storage = fragment.memoryManager.getStorageVolumeStats()
        var storageUsedPct = 50
        storage[StorageInfoKey.PERCENTAGE].let {
            if (it != null) {
                // This is the same parsing as the memory percentage; 50 stays when the key is
                // absent.
                storageUsedPct = (it as String).replace("%", "").toInt()
            }
        }
        var storageUsed = storage[StorageInfoKey.USED] as String? ?: ""
        var storageTotal = storage[StorageInfoKey.TOTAL] as String? ?: ""
        // The raw percentage string doubles as the junk card id.
        var storageSubtitle = storage[StorageInfoKey.PERCENTAGE] as String? ?: ""

        // Three cards: junk (storage), memory, app lock
        val mutableAdItems = listOf(
            WidgetItem(
                widgetType = LockTarget.JUNK,
                value = storageUsed,
                subtitle = "used from total $storageTotal",
                actionLabel = "Smart Scan",
                id = storageSubtitle,
                percent = storageUsedPct
            ),
            WidgetItem(
                widgetType = LockTarget.MEMORY,
                value = totalPhysical,
                subtitle = "Total virtual memory",
                actionLabel = "View Details",
                id = memUsage,
                percent = usedPercent
            ),
            WidgetItem(
                widgetType = LockTarget.APP_LOCK,
                value = "${if (PrefsStore.getBoolean2("activated", "NP")) "" else "Not "}Active",
                subtitle = "App Locker state",
                actionLabel = "Open control",
                id = "",
                percent = if (PrefsStore.getBoolean2("activated", "NP")) 100 else 0
            )
        ).toMutableList()

        // Shuffling gives the three cards a different order on each load.
        mutableAdItems.shuffle()
        // The view model's list is replaced as a whole rather than merged.
        fragment.mainViewModel.adItems = mutableAdItems
    }
}
