/*
 * Checks the app-op for usage stats when the settings screen returns, and starts the usage load
 * only if access was granted.
 */
package screen;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.veldarex.veldarex.ui.fragment.ApplicationUsageFragment;

/**
 * Back from the usage access settings: with access now given, the app usage is loaded.
 */
public class UsageAccessCallback implements ActivityResultCallback<ActivityResult> {
    private final ApplicationUsageFragment fragment;

    public UsageAccessCallback(ApplicationUsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Context context = fragment.requireContext();
        // Reads the current mode of this app's uid rather than the activity result.
        int mode = context.getSystemService(AppOpsManager.class)
                .checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts, so MODE_DEFAULT still leaves the list empty; the result code
        // is ignored.
        if (mode == AppOpsManager.MODE_ALLOWED) {
            fragment.viewModel.loadUsageData();
        }
    }
}
