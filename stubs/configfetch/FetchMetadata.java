// Stand-in for the remote-config library's fetch metadata (the type of fetcher.metadata): the
// fetch settings and the time of the last fetch, kept in SharedPreferences.
package configfetch;

import android.content.SharedPreferences;

public final class FetchMetadata {

    public static final String KEY_MINIMUM_FETCH_INTERVAL = "minimum_fetch_interval_in_seconds";
    private static final String KEY_LAST_FETCH_TIME = "last_fetch_time_in_millis";

    private final SharedPreferences preferences;

    public FetchMetadata(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setMinimumFetchInterval(long seconds) {
        preferences.edit().putLong(KEY_MINIMUM_FETCH_INTERVAL, seconds).commit();
    }

    /** 0 when no fetch has completed yet. */
    public long getLastFetchTimeMillis() {
        return preferences.getLong(KEY_LAST_FETCH_TIME, 0L);
    }

    void setLastFetchTimeMillis(long millis) {
        preferences.edit().putLong(KEY_LAST_FETCH_TIME, millis).commit();
    }
}
