/*
 * Observer of the usage rows for the default layout; each change replaces the rows in
 * usageAdapter.
 */
package screen;

import androidx.lifecycle.Observer;

import com.veldarex.veldarex.ui.fragment.ApplicationUsageFragment;

import java.util.List;

import model.AppUsageInfo;

/**
 * Hands the loaded app usage to the usage list.
 */
public class UsageObserver implements Observer<List<AppUsageInfo>> {
    private final ApplicationUsageFragment fragment;

    public UsageObserver(ApplicationUsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<AppUsageInfo> list) {
        fragment.usageAdapter.setItems(list);
    }
}
