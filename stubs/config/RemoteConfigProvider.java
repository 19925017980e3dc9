// Stand-in for the remote-config library's component (under the name the app imports): holds
// the remote config of the default namespace.
package config;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RemoteConfigProvider {

    private final Context context;
    private RemoteConfig defaultConfig;

    public RemoteConfigProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized RemoteConfig getDefaultConfig() {
        if (defaultConfig == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "remote-config");
                t.setDaemon(true);
                return t;
            });
            defaultConfig = new RemoteConfig(context, executor);
        }
        return defaultConfig;
    }
}
