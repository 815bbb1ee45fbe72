package app.call;

import recording.RecordingFailure;
import recording.StopReason;

// Ordinal-to-case tables used by switches over the recording enums: StopReason (the messages of a
// finished recording, ServiceStateObserver) and RecordingFailure (the messages of a failed start,
// DispatchTask).
public abstract class EnumSwitchMappings {
    public static final int[] EVENT_TYPE_SWITCH_MAP;

    static {
        // Sized from values(), so every ordinal has a slot. A 0 entry means the switch has no case
        // for that constant and falls to its default.
        int[] typeMap = new int[StopReason.values().length];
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
        int[] categoryMap = new int[RecordingFailure.values().length];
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
