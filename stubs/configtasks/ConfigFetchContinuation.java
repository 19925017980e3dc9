// Stand-in for the remote-config library's fetch step (under the name the app imports): given
// the stored config, it answers from the store when the last fetch is younger than the minimum
// interval, else it fetches (from the in-app defaults; there is no server).
package configtasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

import config.ConfigContainer;
import configfetch.ConfigFetcher;
import configfetch.FetchResponse;

public final class ConfigFetchContinuation implements Continuation<ConfigContainer, Task<FetchResponse>> {

    private final ConfigFetcher fetcher;
    private final long minimumFetchIntervalSeconds;
    private final Map<String, String> headers;

    public ConfigFetchContinuation(ConfigFetcher fetcher, long minimumFetchIntervalSeconds,
            Map<String, String> headers) {
        this.fetcher = fetcher;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
        this.headers = new HashMap<>(headers);
    }

    @Override
    public Task<FetchResponse> then(Task<ConfigContainer> stored) {
        long now = System.currentTimeMillis();
        long last = fetcher.getMetadata().getLastFetchTimeMillis();
        ConfigContainer cached = stored.isSuccessful() ? stored.getResult() : null;
        if (cached != null && last > 0 && now - last < minimumFetchIntervalSeconds * 1000L) {
            return Tasks.forResult(FetchResponse.fromCache(cached));
        }
        return fetcher.fetch(headers);
    }
}
