package screen;

import android.content.Intent;
import android.provider.Settings;

import com.veldarex.veldarex.ui.fragment.ApplicationUsageFragment;

/**
 * Answer of the usage access dialog: provide opens the usage access settings through the screen's
 * launcher, whose result comes back to UsageAccessCallback; cancel leaves the list empty.
 */
public class UsageDialogListener {
    private final ApplicationUsageFragment fragment;

    public UsageDialogListener(ApplicationUsageFragment fragment) {
        this.fragment = fragment;
    }

    public void onProvide() {
        fragment.usageAccessLauncher.launch(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public void onCancel() {
    }
}
