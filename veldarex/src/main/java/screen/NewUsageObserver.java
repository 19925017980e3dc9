package screen;

import androidx.lifecycle.Observer;

import com.veldarex.veldarex.ui.fragment.ApplicationUsageFragment;

import java.util.List;

import model.AppUsageInfo;

/**
 * Hands the loaded app usage to the usage list of the _new layout.
 */
public class NewUsageObserver implements Observer<List<AppUsageInfo>> {
    private final ApplicationUsageFragment fragment;

    public NewUsageObserver(ApplicationUsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<AppUsageInfo> list) {
        fragment.legacyUsageAdapter.setItems(list);
    }
}
