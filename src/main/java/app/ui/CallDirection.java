/*
 * Lookup table from Lifecycle.Event ordinals to case numbers for a switch: ON_RESUME maps to 1,
 * ON_PAUSE to 2, and every other event stays 0.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;

/**
 * Switch indices for the lifecycle events that are handled.
 */
public abstract class CallDirection {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized from values() at run time. Each try leaves that event's slot at 0 if
        // the constant is absent from the loaded lifecycle library.
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
