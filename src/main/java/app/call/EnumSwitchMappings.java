package app.call;

import call.model.EventCategory;
import call.model.EventType;

// Ordinal-to-case tables used by switches over the event enums.
public abstract class EnumSwitchMappings {
    public static final int[] EVENT_TYPE_SWITCH_MAP;

    static {
        // Sized from values(), so every ordinal has a slot. A 0 entry means the switch has no case
        // for that constant and falls to its default.
        int[] typeMap = new int[EventType.values().length];
        // Entries missing at runtime are skipped.
        try {
            // Indexes are ordinals and values are case numbers, so reordering the enum constants
            // shifts the indexes.
            typeMap[10] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[7] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[8] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[9] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[3] = 7;
        } catch (NoSuchFieldError e) {}
        EVENT_TYPE_SWITCH_MAP = typeMap;
        int[] categoryMap = new int[EventCategory.values().length];
        try {
            categoryMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[2] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
