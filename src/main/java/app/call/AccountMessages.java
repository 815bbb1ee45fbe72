package app.call;

/**
 * Which account message survives a registration update. Once the account is registered, the
 * problems a message may report (no network, reconnecting, a failed attempt) are over, so only a
 * success message (an account saved, a default account set, a first registration) is kept.
 */
public final class AccountMessages {
    private AccountMessages() {
    }

    /**
     * The message to keep, or null. An empty message is never kept. With registered false the
     * message stands as it is.
     */
    public static String retainedMessage(String message, ResultKind kind, boolean registered) {
        if (message == null || message.length() == 0) {
            return null;
        }
        if (!registered) {
            return message;
        }
        return (kind == ResultKind.OPERATION_SUCCESS || kind == ResultKind.REGISTRATION_SUCCESS) ? message : null;
    }
}
