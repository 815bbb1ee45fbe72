package recording;

import java.io.IOException;

/**
 * The keystore key is missing or the keystore or crypto provider failed. It is an IOException, so
 * callers that catch IOException, such as list, treat the recording like an unreadable file.
 */
public final class RecordingCryptoException extends IOException {
    /**
     * The cause is null when the key is simply absent.
     */
    public RecordingCryptoException(Throwable cause) {
        super("recording key unavailable", cause);
    }
}
