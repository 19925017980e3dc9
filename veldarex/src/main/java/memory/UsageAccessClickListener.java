package memory;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Provide of the storage screen's usage access alert: opens the usage access settings.
 */
public class UsageAccessClickListener implements DialogInterface.OnClickListener {
    private final Fragment fragment;

    public UsageAccessClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
