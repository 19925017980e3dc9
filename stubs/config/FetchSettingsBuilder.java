// Stand-in for the remote-config library's settings builder (under the name the app imports):
// the minimum interval between two fetches, in seconds.
package config;

import configfetch.ConfigFetcher;

public final class FetchSettingsBuilder {

    private long minimumFetchInterval = ConfigFetcher.DEFAULT_FETCH_INTERVAL;

    public long getMinimumFetchInterval() {
        return minimumFetchInterval;
    }

    public void setMinimumFetchInterval(long seconds) {
        if (seconds < 0) {
            throw new IllegalArgumentException("Minimum fetch interval " + seconds + " is negative");
        }
        minimumFetchInterval = seconds;
    }
}
