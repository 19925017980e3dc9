// Stand-in for the remote-config library's settings task (under the name the app imports), run
// through Tasks.call on the config executor. Kind 0 (the only one the app uses) stores the
// settings' minimum fetch interval in the fetch metadata.
package config;

import java.util.concurrent.Callable;

public final class FetchTask implements Callable<Void> {

    public static final int APPLY_SETTINGS = 0;

    private final RemoteConfig remoteConfig;
    private final FetchSettingsBuilder settings;

    public FetchTask(int kind, RemoteConfig remoteConfig, FetchSettingsBuilder settings) {
        if (kind != APPLY_SETTINGS) throw new IllegalArgumentException("Unknown kind " + kind);
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.getFetchHandler().getMetadata()
                .setMinimumFetchInterval(settings.getMinimumFetchInterval());
        return null;
    }
}
