// Stand-in for the remote-config library's activate step (under the name the app imports): copies
// the fetched config to the active one. Its result is true when something new was activated,
// false when nothing was fetched or the fetched config is already active.
package config;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ActivateTask implements SuccessContinuation<Void, Boolean> {

    private final RemoteConfig remoteConfig;

    public ActivateTask(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Void ignored) {
        ConfigContainer fetched = remoteConfig.getFetchHandler().getConfigCache().read();
        if (fetched == null) return Tasks.forResult(false);
        ConfigCache active = remoteConfig.getActivatedCache();
        ConfigContainer current = active.read();
        if (current != null && current.getFetchTimeMillis() >= fetched.getFetchTimeMillis()) {
            return Tasks.forResult(false);
        }
        active.put(fetched);
        return Tasks.forResult(true);
    }
}
