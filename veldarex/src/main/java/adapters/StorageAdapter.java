/*
 * Fills each row of item_application_storage_stats from a StorageItem's icon, title and size text;
 * list handling and taps come from RowAdapter.
 */
package adapters;

import com.veldarex.veldarex.R;

import databinding.ItemRowBinding;

import models.StorageItem;

/**
 * The storage screen's per-app list: each app with its size.
 */
public class StorageAdapter extends RowAdapter<StorageItem> {
    @Override
    protected int layout() {
        return R.layout.item_application_storage_stats;
    }

    @Override
    protected void bind(ItemRowBinding row, StorageItem item) {
        row.icon.setImageDrawable(item.icon);
        row.name.setText(item.title);
        row.details.setText(item.size);
    }
}
