package app.call;

import java.util.LinkedHashMap;

/** Holds a {@link LinkedHashMap}; {@code kind} 2 uses access order. */
public final class LruCache {

    public final LinkedHashMap cache;

    public LruCache(int kind) {
        switch (kind) {
            case 1 -> this.cache = new LinkedHashMap(); // access-order = false
            // The third argument true selects access order, so reads move an entry to the end as
            // an LRU needs.
            case 2 -> this.cache = new LinkedHashMap(0, 0.75f, true);
            default -> this.cache = new LinkedHashMap();
        }
    }
}
