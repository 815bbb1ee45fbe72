package recording;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Why a running recording ended. The code is what the trailer stores (RecordingTrailer.toBytes,
 * RecordingStore.recover writes INTERRUPTED's 11 by hand); the declaration order is what
 * ServiceStateObserver's message choice switches on. Reasons for failing at start are
 * RecordingFailure.
 */
public enum StopReason {
    USER_STOP(1),
    CALL_ENDED(2),
    CALL_REPLACED(3),
    START_TIMEOUT(4),
    RUNTIME_STOPPED(5),
    LOW_STORAGE(6),
    STORAGE_ERROR(7),
    ENCODER_ERROR(8),
    NATIVE_ERROR(9),
    CALL_NOT_ACTIVE(10),
    /** A recording left without a trailer and closed by RecordingStore.recover. */
    INTERRUPTED(11),
    /** A stored code this version does not know. */
    UNKNOWN(0);

    public static final List<StopReason> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final int code;

    StopReason(int code) {
        this.code = code;
    }
}
