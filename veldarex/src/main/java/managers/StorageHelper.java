package managers;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import models.StorageItem;

/**
 * Measures the device's storage: total, used and free space of the internal volume, the apps'
 * sizes (app, data and cache, read with usage access), and the shared storage's audio, image,
 * video and other files by extension; system is what is used beyond those. Blocking: run it off
 * the main thread.
 */
public class StorageHelper {
    /** The summary figures first, then the file categories the storage cards show (ordinals 4 to 9). */
    public enum Category { TOTAL, USED, FREE, CACHE, APP, AUDIO, IMAGE, VIDEO, SYSTEM, OTHER }

    static final String AUDIO = " mp3 wav ogg m4a aac flac amr opus ";
    static final String IMAGE = " jpg jpeg png gif bmp webp heic ";
    static final String VIDEO = " mp4 mkv avi 3gp webm mov ";

    private final Context context;
    private final Map<Category, Long> bytes = new EnumMap<>(Category.class);

    public StorageHelper(Context context) {
        this.context = context;
    }

    /** Measures every category. */
    public StorageHelper scan() {
        StorageStatsManager stats = context.getSystemService(StorageStatsManager.class);
        long total = 0;
        long free = 0;
        try {
            total = stats.getTotalBytes(StorageManager.UUID_DEFAULT);
            free = stats.getFreeBytes(StorageManager.UUID_DEFAULT);
        } catch (Exception e) {
            // no figures for the volume: they stay 0
        }
        long apps = 0;
        long cache = 0;
        for (StorageStats app : appStats().values()) {
            apps += app.getAppBytes() + app.getDataBytes();
            cache += app.getCacheBytes();
        }
        for (Category category : new Category[]{Category.AUDIO, Category.IMAGE, Category.VIDEO, Category.OTHER}) {
            bytes.put(category, 0L);
        }
        files(Environment.getExternalStorageDirectory());
        long used = total - free;
        bytes.put(Category.TOTAL, total);
        bytes.put(Category.USED, used);
        bytes.put(Category.FREE, free);
        bytes.put(Category.CACHE, cache);
        bytes.put(Category.APP, apps);
        bytes.put(Category.SYSTEM, Math.max(0, used - apps - bytes.get(Category.AUDIO) - bytes.get(Category.IMAGE)
                - bytes.get(Category.VIDEO) - bytes.get(Category.OTHER)));
        return this;
    }

    /** The measured sizes, formatted, in the order of Category. */
    public Map<Category, String> getCategorySizes() {
        Map<Category, String> sizes = new EnumMap<>(Category.class);
        for (Map.Entry<Category, Long> entry : bytes.entrySet()) {
            sizes.put(entry.getKey(), Formatter.formatFileSize(context, entry.getValue()));
        }
        return sizes;
    }

    /** The installed apps (other than this one) with their sizes, largest first. */
    public List<StorageItem> appItems() {
        PackageManager pm = context.getPackageManager();
        List<Map.Entry<ApplicationInfo, Long>> sized = new ArrayList<>();
        for (Map.Entry<ApplicationInfo, StorageStats> app : appStats().entrySet()) {
            StorageStats s = app.getValue();
            sized.add(Map.entry(app.getKey(), s.getAppBytes() + s.getDataBytes() + s.getCacheBytes()));
        }
        Collections.sort(sized, (a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<StorageItem> items = new ArrayList<>();
        for (Map.Entry<ApplicationInfo, Long> app : sized) {
            items.add(new StorageItem(pm.getApplicationLabel(app.getKey()).toString(), pm.getApplicationIcon(app.getKey()),
                    Formatter.formatFileSize(context, app.getValue()), null));
        }
        return items;
    }

    private Map<ApplicationInfo, StorageStats> appStats() {
        StorageStatsManager stats = context.getSystemService(StorageStatsManager.class);
        Map<ApplicationInfo, StorageStats> apps = new java.util.LinkedHashMap<>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (app.packageName.equals(context.getPackageName())) {
                continue;
            }
            try {
                apps.put(app, stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, Process.myUserHandle()));
            } catch (Exception e) {
                // without usage access or figures for the app, it is left out
            }
        }
        return apps;
    }

    private void files(File dir) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) {
            return;
        }
        for (File file : list) {
            if (file.isDirectory()) {
                files(file);
                continue;
            }
            String name = file.getName();
            String ext = " " + name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) + " ";
            Category category = AUDIO.contains(ext) ? Category.AUDIO : IMAGE.contains(ext) ? Category.IMAGE
                    : VIDEO.contains(ext) ? Category.VIDEO : Category.OTHER;
            bytes.put(category, bytes.get(category) + file.length());
        }
    }
}
