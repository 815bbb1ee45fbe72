package recording;

import java.io.IOException;

/**
 * Raised when the AAC encoder cannot start or fails while finishing the
 * stream.
 */
public final class AacEncoderException extends IOException {
    /**
     * The cause is null when the encoder only ran out of attempts.
     */
    public AacEncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
