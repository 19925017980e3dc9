// Stand-in for the remote-config library's fetch response: the config a fetch produced, and
// whether it came from the store (fetched recently enough) or from a new fetch.
package configfetch;

import config.ConfigContainer;

public final class FetchResponse {

    private final ConfigContainer container;
    private final boolean fromCache;

    private FetchResponse(ConfigContainer container, boolean fromCache) {
        this.container = container;
        this.fromCache = fromCache;
    }

    public static FetchResponse fromCache(ConfigContainer container) {
        return new FetchResponse(container, true);
    }

    public static FetchResponse fetched(ConfigContainer container) {
        return new FetchResponse(container, false);
    }

    public ConfigContainer getContainer() {
        return container;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
