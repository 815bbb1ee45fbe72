/*
 * Thrown, with a fixed message, when a recording's wrapped key or segments fail authentication.
 */
package recording;

import java.io.IOException;

public final class RecordingAuthException extends IOException {
    public RecordingAuthException() {
        super("recording failed authentication");
    }
}
