package usage;

import android.text.format.DateUtils;

import com.veldarex.veldarex.R;
import adapters.RowAdapter;
import databinding.ItemRowBinding;

import model.AppUsageInfo;

/**
 * The app usage list of the _new layout: each app with its time in the foreground.
 */
public class NewUsageAdapter extends RowAdapter<AppUsageInfo> {
    @Override
    protected int layout() {
        return R.layout.item_recommended_to_delete_recycler_new;
    }

    @Override
    protected void bind(ItemRowBinding row, AppUsageInfo item) {
        row.icon.setImageDrawable(item.icon);
        row.name.setText(item.name);
        row.details.setText(row.getRoot().getContext().getString(R.string.text_usage_time,
                DateUtils.formatElapsedTime(item.foregroundMs / 1000)));
    }
}
