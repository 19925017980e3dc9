package com.ixrerex.solarcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.ExternalStorageStats;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStorageStatsManager;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The host's storage, given by a run (start command or test): a primary volume (null UUID, as a
 * real primary volume has) with free and total bytes, installed packages with their sizes, and the
 * host's part of StorageStatsManager.queryExternalStatsForUser (Robolectric has none), which
 * answers with the run's image, audio and video bytes. Every StorageStatsManager (one per context)
 * answers from the same figures. Use with @Config(shadows = HostStorage.class).
 */
@Implements(StorageStatsManager.class)
public class HostStorage extends ShadowStorageStatsManager {
    private static long free;
    private static long total;
    private static ExternalStorageStats media;
    private static final Map<String, StorageStats> packages = new HashMap<>();

    /** apps: "package:bytes" entries; a package given without bytes is installed with no stats (its query fails). */
    public static void give(long freeBytes, long totalBytes, long images, long audio, long video, String... apps) {
        Application app = RuntimeEnvironment.getApplication();
        free = freeBytes;
        total = totalBytes;
        media = new ExternalStorageStats();
        media.imageBytes = images;
        media.audioBytes = audio;
        media.videoBytes = video;
        media.totalBytes = images + audio + video;
        // The volume is the user's external storage directory (Robolectric lists no external directory of its own).
        List<File> externalDirs = ReflectionHelpers.getStaticField(ShadowEnvironment.class, "externalDirs");
        if (externalDirs.isEmpty()) externalDirs.add(Environment.getExternalStorageDirectory());
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("emulated;0", Environment.getExternalStorageDirectory(), "Internal shared storage",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).setFsUuid(null).build());
        for (String entry : apps) {
            String[] parts = entry.split(":");
            PackageInfo info = new PackageInfo();
            info.packageName = parts[0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = parts[0];
            shadowOf(app.getPackageManager()).installPackage(info);
            if (parts.length > 1) {
                StorageStats sizes = new StorageStats();
                sizes.codeBytes = Long.parseLong(parts[1]);
                packages.put(parts[0], sizes);
            }
        }
    }

    @Implementation
    protected long getFreeBytes(UUID uuid) throws IOException {
        return media == null ? super.getFreeBytes(uuid) : free;
    }

    @Implementation
    protected long getTotalBytes(UUID uuid) throws IOException {
        return media == null ? super.getTotalBytes(uuid) : total;
    }

    @Implementation
    protected StorageStats queryStatsForPackage(UUID uuid, String packageName, UserHandle user)
            throws PackageManager.NameNotFoundException, IOException {
        if (media == null) return super.queryStatsForPackage(uuid, packageName, user);
        if (!packages.containsKey(packageName)) return super.queryStatsForPackage(uuid, packageName, user);
        return packages.get(packageName);
    }

    @Implementation
    protected ExternalStorageStats queryExternalStatsForUser(UUID uuid, UserHandle user) throws IOException {
        if (media == null || !StorageManager.UUID_DEFAULT.equals(uuid)) throw new IOException("no such volume " + uuid);
        return media;
    }

    @Resetter
    public static void reset() {
        media = null;
        packages.clear();
    }
}
