/*
 * Reads memory and storage figures from the splash fragment's helper, turns them into three
 * WidgetItem cards for junk, memory and app lock, and posts the list to the main view model's
 * adItems. Percent strings become integers for progress values, while text fields fall back to
 * empty strings when a key is missing.
 */
package app.splash

import device.MemoryInfoKey
import device.StorageInfoKey
import app.model.LockTarget
import app.model.WidgetItem
import app.animation.PrefsStore
import com.ixrerex.solarcleaner.ui.splash.SplashFragment

// Builds the home cards from memory and storage stats and stores them shuffled in the main view model
class MemoryCardsLoader(private val fragment: SplashFragment) {
    fun load() {
        // Each percentage defaults to 50 when the stats map lacks its key.
        var usedPercent = 50
        val mem = fragment.helper!!.memoryStats

        val percentageStr = mem[MemoryInfoKey.PERCENTAGE] as String?
        if (percentageStr != null) {
            // Strips the percent sign, so "73%" becomes 73.
            usedPercent = percentageStr.replace("%", "").toInt()
        }
        var totalPhysical = mem[MemoryInfoKey.TOTAL] as String? ?: ""
        var memUsage = mem[MemoryInfoKey.PERCENTAGE] as String? ?: ""

        val storage = fragment.helper!!.storageVolumeStats
        var storageUsedPct = 50
        storage[StorageInfoKey.PERCENTAGE].let {
            if (it != null) {
                // Storage percentage is parsed the same way, so "40%" gives 40.
                storageUsedPct = (it as String).replace("%", "").toInt()
            }
        }
        var storageUsed = storage[StorageInfoKey.USED] as String? ?: ""
        var storageTotal = storage[StorageInfoKey.TOTAL] as String? ?: ""
        var storageSubtitle = storage[StorageInfoKey.PERCENTAGE] as String? ?: ""

        // Three cards: junk (storage), memory, app lock
        val mutableAdItems = listOf(
            WidgetItem(
                LockTarget.JUNK,
                storageUsed,
                "used from total $storageTotal",
                "Smart Scan",
                storageSubtitle,
                storageUsedPct
            ),
            WidgetItem(
                LockTarget.MEMORY,
                totalPhysical,
                "Total virtual memory",
                "View Details",
                memUsage,
                usedPercent
            ),
            WidgetItem(
                LockTarget.APP_LOCK,
                "${if (PrefsStore.getBoolean2("activated", "NP")) "" else "Not "}Active",
                "App Locker state",
                "Open control",
                "",
                if (PrefsStore.getBoolean2("activated", "NP")) 100 else 0
            )
        ).toMutableList()

        // Card order is randomized on every load; postValue lets this run off the main thread, and
        // observers receive the list later on the main thread.
        mutableAdItems.shuffle()
        fragment.mainViewModel.adItems.postValue(mutableAdItems)
    }
}
