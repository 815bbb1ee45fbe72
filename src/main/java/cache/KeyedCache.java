package cache;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * A cache of values by key, in insertion order, with the set of keys being looked up beside it.
 * Callers lock and clear both together when what they cache goes stale (a new account, a new
 * network).
 */
public final class KeyedCache {
    public final LinkedHashMap entries = new LinkedHashMap();
    public final LinkedHashSet keys = new LinkedHashSet();
}
