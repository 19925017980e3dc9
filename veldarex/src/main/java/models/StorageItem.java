package models;

import android.graphics.drawable.Drawable;

/**
 * One storage line: a category card (title, icon, size, card background) or an app of the
 * per-app list (no background).
 */
public class StorageItem {
    public final String title;
    public final Drawable icon;
    public final String size;
    public final Drawable background;

    public StorageItem(String title, Drawable icon, String size, Drawable background) {
        this.title = title;
        this.icon = icon;
        this.size = size;
        this.background = background;
    }
}
