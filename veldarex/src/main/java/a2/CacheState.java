package a2;

import androidx.databinding.ObservableLong;

/**
 * Cache state: the cache size in bytes, observed by the cleaned screen.
 */
public class CacheState {
    public final ObservableLong value = new ObservableLong(0L);
}
