package app.di;

import java.util.HashMap;

/**
 * Puts two layout tag keys with their layout ids into LayoutIdMap's table.
 */
final class LayoutPairs {
    private LayoutPairs() {
    }

    @SuppressWarnings("unchecked")
    static void put(int firstId, HashMap map, String firstKey, int secondId, String secondKey) {
        map.put(firstKey, firstId);
        map.put(secondKey, secondId);
    }
}
