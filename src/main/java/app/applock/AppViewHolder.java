/*
 * Row holder for the app list. It looks up the icon, app name, package name and switch views once,
 * so each rebind reuses them.
 */
package app.applock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerex.solarcleaner.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shared constant, read by CheckedChangeListener.
     */
    public static final int UNSET = 0;
    public final AppListAdapter adapter;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final SwitchCompat toggleView;

    /**
     * findViewById returns null when the row layout lacks an id, so any of these fields can be
     * null for a different layout.
     */
    public AppViewHolder(AppListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.iconView = itemView.findViewById(R.id.appIcon);
        this.titleView = itemView.findViewById(R.id.appName);
        this.subtitleView = itemView.findViewById(R.id.appPackageName);
        this.toggleView = itemView.findViewById(R.id.appSwitch);
    }
}
