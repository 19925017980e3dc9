// Stand-in for the remote-config library's config store (the type of fetcher.configCache): one
// ConfigContainer kept in SharedPreferences.
package config;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one config container in SharedPreferences: put clears everything, then writes each value
 * under a prefixed key plus the fetch time, which read needs to rebuild it.
 */
public final class ConfigCache {

    private static final String KEY_FETCH_TIME = "fetch_time_millis";
    private static final String VALUE_PREFIX = "value:";

    private final SharedPreferences prefs;

    public ConfigCache(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** A completed task with the stored container, or null when nothing is stored. */
    public Task<ConfigContainer> get() {
        return Tasks.forResult(read());
    }

    public synchronized ConfigContainer read() {
        if (!prefs.contains(KEY_FETCH_TIME)) return null;
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getKey().startsWith(VALUE_PREFIX)) {
                values.put(e.getKey().substring(VALUE_PREFIX.length()), String.valueOf(e.getValue()));
            }
        }
        return new ConfigContainer(values, prefs.getLong(KEY_FETCH_TIME, 0L));
    }

    public synchronized void put(ConfigContainer container) {
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, String> e : container.getValues().entrySet()) {
            editor.putString(VALUE_PREFIX + e.getKey(), e.getValue());
        }
        editor.putLong(KEY_FETCH_TIME, container.getFetchTimeMillis());
        editor.commit();
    }
}
