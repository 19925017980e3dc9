package com.ixrerex.solarcleaner.host

import android.Manifest
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import apps.TimePeriod
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsageStatsManager
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.io.File

/**
 * What the device gives the file manager and apps monitoring, for the start command and tests:
 * files on the shared storage with a MediaStore that lists them, and installed apps with usage
 * and storage figures.
 */
object HostDevice {
    /**
     * Usage stats as the system hands them out: fresh copies per query (the stock shadow hands out
     * its stored objects, which queryAndAggregateUsageStats then adds into).
     */
    @Implements(UsageStatsManager::class)
    class FreshUsageStats : ShadowUsageStatsManager() {
        @Implementation
        override fun queryUsageStats(intervalType: Int, beginTime: Long, endTime: Long): List<UsageStats> =
            super.queryUsageStats(intervalType, beginTime, endTime).map { UsageStats(it) }
    }

    /** The MediaStore's file table, read from the shared storage at each query. */
    class MediaStoreFiles : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }.forEach { file ->
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                cursor.addRow(projection!!.map { column ->
                    when (column) {
                        MediaStore.Files.FileColumns.DATA -> file.path
                        MediaStore.Files.FileColumns.DISPLAY_NAME -> file.name
                        MediaStore.Files.FileColumns.SIZE -> file.length()
                        MediaStore.Files.FileColumns.DATE_MODIFIED -> file.lastModified() / 1000
                        MediaStore.Files.FileColumns.MIME_TYPE -> mime
                        else -> null
                    }
                })
            }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @JvmStatic
    fun registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreFiles::class.java, MediaStore.AUTHORITY)
    }

    /** A file of that many bytes at that path under the shared storage. */
    @JvmStatic
    fun writeFile(path: String, bytes: Int): File =
        File(Environment.getExternalStorageDirectory(), path).apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(bytes) { 1 })
        }

    /**
     * An installed app (requesting INTERNET and CAMERA, granted, and fine location, not granted;
     * no all-files access)
     * used for minutesToday today, minutesWeek three days ago and minutesMonth twenty days ago,
     * taking bytes of storage.
     */
    @JvmStatic
    fun installApp(packageName: String, label: String, minutesToday: Long, minutesWeek: Long, minutesMonth: Long, bytes: Long) {
        val context = RuntimeEnvironment.getApplication()
        val info = PackageInfo().apply {
            this.packageName = packageName
            requestedPermissions = arrayOf(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED, PackageInfo.REQUESTED_PERMISSION_GRANTED, 0)
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
            }
        }
        shadowOf(context.packageManager).installPackage(info)
        // No all-files access for it.
        shadowOf(context.getSystemService(Context.APP_OPS_SERVICE) as android.app.AppOpsManager).setMode(
            android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, 0, packageName, android.app.AppOpsManager.MODE_ERRORED)
        shadowOf(context.packageManager).setApplicationIcon(packageName, android.graphics.drawable.ColorDrawable(0xFF26A69A.toInt()))
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        val usage = shadowOf(context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        for ((start, end, minutes) in listOf(
            Triple(TimePeriod.DAY.startMillis(now), now, minutesToday),
            Triple(now - 3 * day - 60_000 * minutesWeek, now - 3 * day, minutesWeek),
            Triple(now - 20 * day - 60_000 * minutesMonth, now - 20 * day, minutesMonth),
        )) {
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder().setPackageName(packageName)
                .setFirstTimeStamp(start).setLastTimeStamp(end).setTotalTimeInForeground(minutes * 60_000).build())
        }
        val stats = StorageStats().apply {
            codeBytes = bytes / 2
            dataBytes = bytes / 3
            cacheBytes = bytes - bytes / 2 - bytes / 3
        }
        shadowOf(context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager)
            .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats)
    }
}
