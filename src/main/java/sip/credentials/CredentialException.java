/*
 * Checked exception carrying one CredentialError, whose message becomes the exception message.
 */
package sip.credentials;

public final class CredentialException extends Exception {
    public final CredentialError error;

    public CredentialException(CredentialError error) {
        super(error.message);
        this.error = error;
    }
}
