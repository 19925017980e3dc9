// Stand-in for the remote-config library's fetch handler (under the name the app imports): no
// server. A fetch takes the in-app defaults (an in-memory map) as the fetched config, stores it
// in the config store and records the fetch time in the metadata.
package configfetch;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import config.ConfigCache;
import config.ConfigContainer;

public final class ConfigFetcher {

    /** Default minimum interval between fetches: 12 hours, in seconds. */
    public static final long DEFAULT_FETCH_INTERVAL = 12L * 60 * 60;

    private final ConfigCache configCache;
    private final FetchMetadata metadata;
    private final Executor executor;
    private final Map<String, String> defaults;
    private final Map<String, String> customHeaders = new HashMap<>();

    public ConfigFetcher(ConfigCache configCache, FetchMetadata metadata, Executor executor,
            Map<String, String> defaults) {
        this.configCache = configCache;
        this.metadata = metadata;
        this.executor = executor;
        this.defaults = defaults;
    }

    public ConfigCache getConfigCache() {
        return configCache;
    }

    public FetchMetadata getMetadata() {
        return metadata;
    }

    public Executor getExecutor() {
        return executor;
    }

    /** Headers a fetch would send (none are set; there is no server to send them to). */
    public Map<String, String> getCustomHeaders() {
        return Collections.unmodifiableMap(customHeaders);
    }

    /** Fetches from the in-app defaults; the headers have no server to go to. */
    public Task<FetchResponse> fetch(Map<String, String> headers) {
        long now = System.currentTimeMillis();
        ConfigContainer container;
        synchronized (defaults) {
            container = new ConfigContainer(defaults, now);
        }
        configCache.put(container);
        metadata.setLastFetchTimeMillis(now);
        return Tasks.forResult(FetchResponse.fetched(container));
    }
}
