package screen;

import androidx.lifecycle.Observer;

import com.veldarex.veldarex.ui.fragment.ApplicationPermissionsFragment;

import java.util.List;

import model.AppPermissionInfo;

/**
 * Hands the loaded apps and permissions to the permissions list of the _new layout.
 */
public class NewPermissionsObserver implements Observer<List<AppPermissionInfo>> {
    private final ApplicationPermissionsFragment fragment;

    public NewPermissionsObserver(ApplicationPermissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<AppPermissionInfo> list) {
        fragment.legacyPermissionsAdapter.setItems(list);
    }
}
