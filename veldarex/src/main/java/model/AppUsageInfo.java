package model;

import android.graphics.drawable.Drawable;

/**
 * An installed app with its time in the foreground over the last days (ms) and when it was last used.
 */
public class AppUsageInfo {
    public final String packageName;
    public final String name;
    public final Drawable icon;
    public final long foregroundMs;
    public final long lastUsedMs;

    public AppUsageInfo(String packageName, String name, Drawable icon, long foregroundMs, long lastUsedMs) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.foregroundMs = foregroundMs;
        this.lastUsedMs = lastUsedMs;
    }
}
