/*
 * Observer of the permission rows for the screen's default layout; each time the loaded list
 * changes, it replaces the adapter's rows.
 */
package screen;

import androidx.lifecycle.Observer;

import com.veldarex.veldarex.ui.fragment.ApplicationPermissionsFragment;

import java.util.List;

import model.AppPermissionInfo;

/**
 * Hands the loaded apps and permissions to the permissions list.
 */
public class PermissionsObserver implements Observer<List<AppPermissionInfo>> {
    private final ApplicationPermissionsFragment fragment;

    public PermissionsObserver(ApplicationPermissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<AppPermissionInfo> list) {
        // Goes to permissionsAdapter, while NewPermissionsObserver feeds legacyPermissionsAdapter.
        fragment.permissionsAdapter.setItems(list);
    }
}
