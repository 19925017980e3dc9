// Stand-in for the remote-config library's config object (the type of
// RemoteConfigProvider.getDefaultConfig()): no server. Its fetch handler fills the "fetched"
// store from the in-app defaults (an in-memory map); activation copies fetched -> active. Both
// stores and the fetch metadata live in SharedPreferences.
package config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import configfetch.ConfigFetcher;
import configfetch.FetchMetadata;

public final class RemoteConfig {

    private final Executor executor;
    private final ConfigFetcher fetchHandler;
    private final ConfigCache activatedCache;

    RemoteConfig(Context context, Executor executor) {
        this.executor = executor;
        Map<String, String> defaults = new HashMap<>();
        ConfigCache fetched = new ConfigCache(
                context.getSharedPreferences("remote_config_fetched", Context.MODE_PRIVATE));
        FetchMetadata metadata = new FetchMetadata(
                context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE));
        this.fetchHandler = new ConfigFetcher(fetched, metadata, executor, defaults);
        this.activatedCache = new ConfigCache(
                context.getSharedPreferences("remote_config_activated", Context.MODE_PRIVATE));
    }

    /** The executor config work runs on (one background thread). */
    public Executor getExecutor() {
        return executor;
    }

    public ConfigFetcher getFetchHandler() {
        return fetchHandler;
    }

    ConfigCache getActivatedCache() {
        return activatedCache;
    }
}
