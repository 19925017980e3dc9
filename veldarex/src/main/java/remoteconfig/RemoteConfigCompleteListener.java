/*
 * Used as one of the completion listeners on a remote config fetch-and-activate task, and only
 * writes a log line.
 */
package remoteconfig;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import firebaseconfig.RemoteConfigClient;

/**
 * Logs the outcome of a remote config fetch and activation.
 */
public class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    private final RemoteConfigClient remoteConfig;
    private final Context context;

    public RemoteConfigCompleteListener(RemoteConfigClient remoteConfig, Context context) {
        this.remoteConfig = remoteConfig;
        this.context = context;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // On success the task's Boolean result is logged at info level. On failure the task's
        // exception is logged as a warning.
        if (task.isSuccessful()) {
            Log.i("RemoteConfig", "Config fetched and activated: " + task.getResult());
        } else {
            Log.w("RemoteConfig", "Config fetch failed", task.getException());
        }
    }
}
