/*
 * Receives the boolean result of a permission request and, for the one kind it handles, calls into
 * the target activity.
 */
package baseui;

import androidx.activity.result.ActivityResultCallback;

import com.veldarex.veldarex.ui.activity.MainActivity;

/**
 * Answer to the notification permission request (kind 0, MainActivity): once granted, the
 * background services start.
 */
public class NotificationPermissionCallback implements ActivityResultCallback<Boolean> {
    private final int kind;
    private final Object target;

    public NotificationPermissionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        switch (kind) {
            case 0:
                // Boolean.TRUE.equals treats a null result like a denial, so only an explicit
                // grant starts the services; any kind other than 0 does nothing.
                if (Boolean.TRUE.equals(granted)) {
                    ((MainActivity) target).startBackgroundServices();
                }
                break;
        }
    }
}
