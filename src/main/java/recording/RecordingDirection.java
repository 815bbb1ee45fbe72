package recording;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Direction of a recorded call, as stored in the recording header. The code is the header byte
 * (RecordingMetadata.toBytes, read back by KeystoreAesCipher.findDirection).
 */
public enum RecordingDirection {
    INCOMING(1),
    OUTGOING(2);

    public static final List<RecordingDirection> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final int code;

    RecordingDirection(int code) {
        this.code = code;
    }
}
