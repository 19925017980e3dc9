/*
 * Process-wide LRU cache of FontData by key, holding at most 20 entries.
 */
package app.lottie.model;

import androidx.collection.LruCache;

import app.asset.FontData;

public final class FontCache {
	public static final FontCache instance = new FontCache();
	public final LruCache cache = new LruCache(20);

	public final FontData getFont(String key) {
		// LruCache rejects null keys, so null is answered here directly.
		if (key == null) {
			return null;
		}
		return (FontData) this.cache.get(key);
	}
}
