package util;

import java.util.ArrayDeque;

/**
 * The last few events CallManager keeps in memory (recentEvents): at most capacity of them, the
 * oldest leaving first.
 */
public final class BoundedLog {
    public final int capacity;
    public final ArrayDeque<String> events;

    public BoundedLog(int capacity) {
        if (capacity < 1) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.capacity = capacity;
        this.events = new ArrayDeque<>(capacity);
    }
}
