/*
 * Lists the kinds of failure that credential code reports, each with a fixed human-readable
 * message; CredentialException carries one of them and uses its message as the exception text.
 */
package sip.credentials;

public enum CredentialError {
    INVALID_LOGIN("invalid login"),
    INVALID_PASSWORD("invalid password"),
    NOT_CONFIGURED("credentials not configured"),
    KEY_MISSING("credential key missing"),
    KEY_UNUSABLE("credential key unusable"),
    CORRUPT_DATA("credential data corrupt"),
    KEYSTORE_UNAVAILABLE("keystore unavailable"),
    STORAGE_UNAVAILABLE("credential storage unavailable"),
    CRYPTO_FAILURE("credential cryptography failed"),
    CLEAR_FAILED("credential deletion failed");

    public final String message;
    CredentialError(String message) { this.message = message; }
}
