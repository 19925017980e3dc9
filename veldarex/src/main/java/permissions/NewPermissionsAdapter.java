package permissions;

import com.veldarex.veldarex.R;
import adapters.RowAdapter;
import databinding.ItemRowBinding;

import model.AppPermissionInfo;

/**
 * The app permissions list of the _new layout: each app with how many permissions it requests.
 */
public class NewPermissionsAdapter extends RowAdapter<AppPermissionInfo> {
    @Override
    protected int layout() {
        return R.layout.item_applications_recycler_new;
    }

    @Override
    protected void bind(ItemRowBinding row, AppPermissionInfo item) {
        row.icon.setImageDrawable(item.icon);
        row.name.setText(item.name);
        row.details.setText(row.getRoot().getContext().getResources().getQuantityString(
                R.plurals.text_permissions, item.permissions.size(), item.permissions.size()));
    }
}
