// Stand-in for the remote-config library's container of config values (part of the fetch chain
// the app runs): key/value pairs and when they were fetched.
package config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigContainer {

    private final Map<String, String> values;
    private final long fetchTimeMillis;

    public ConfigContainer(Map<String, String> values, long fetchTimeMillis) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
        this.fetchTimeMillis = fetchTimeMillis;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }
}
