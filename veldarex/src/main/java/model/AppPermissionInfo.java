/*
 * Holds one installed app's package name, label, icon and requested permission names, each set
 * once in the constructor.
 */
package model;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * An installed app with the permissions it requests.
 */
public class AppPermissionInfo {
    public final String packageName;
    public final String name;
    public final Drawable icon;
    /**
     * The permission adapters show the size of this list as the app's permission count.
     */
    public final List<String> permissions;

    public AppPermissionInfo(String packageName, String name, Drawable icon, List<String> permissions) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.permissions = permissions;
    }
}
