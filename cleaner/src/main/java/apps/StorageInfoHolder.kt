package apps

import android.app.usage.StorageStats
import android.app.usage.UsageStats
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

/**
 * One installed app with its figures: requested permissions (name to granted), traffic and
 * foreground use per period, and its storage.
 */
class StorageInfoHolder(
    val app: ApplicationInfo,
    val label: String,
    val appIcon: Drawable,
    val packageName: String,
    val appInfo: MutableMap<String, Boolean>,
    var networkUsage: Map<TimePeriod, NetworkUsage> = emptyMap(),
    var storageStats: StorageStats? = null,
    var appUsage: Map<TimePeriod, UsageStats> = emptyMap(),
)
