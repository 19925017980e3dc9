package common;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.veldarex.veldarex.ui.fragment.ApplicationUsageFragment;

/**
 * Back from a settings screen; kind 1: from an app's details, the app usage is loaded again (the
 * app may have been stopped or removed there).
 */
public class SettingsResultCallback implements ActivityResultCallback<ActivityResult> {
    private final int kind;
    private final Object target;

    public SettingsResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 1:
                ApplicationUsageFragment fragment = (ApplicationUsageFragment) target;
                if (fragment.viewModel.usageList.getValue() != null) {
                    fragment.viewModel.loadUsageData();
                }
                break;
        }
    }
}
