package sip.credentials;

import java.util.Arrays;

/**
 * The login and password read back from a credential file. The arrays belong to this object:
 * callers copy what they keep and call wipe when done, which zeroes both.
 */
public final class LoadedCredentials {
    public final byte[] login;
    public final byte[] password;
    /**
     * Set by wipe; a wiped instance answers no comparison with true.
     */
    public boolean wiped;

    /**
     * The arrays are taken as they are, not copied. flags is reserved and always 0.
     */
    public LoadedCredentials(byte[] login, byte[] password, int flags) {
        this.login = login;
        this.password = password;
    }

    public final boolean hasLogin(byte[] candidate) {
        return !wiped && Arrays.equals(login, candidate);
    }

    public final boolean matches(byte[] candidateLogin, byte[] candidatePassword) {
        return !wiped && Arrays.equals(login, candidateLogin) && Arrays.equals(password, candidatePassword);
    }

    /**
     * A copy of the password, which the caller must wipe.
     */
    public final byte[] password() {
        if (wiped) {
            throw new IllegalStateException("credentials wiped");
        }
        return Arrays.copyOf(password, password.length);
    }

    public final void wipe() {
        Arrays.fill(login, (byte) 0);
        Arrays.fill(password, (byte) 0);
        wiped = true;
    }

    @Override
    public final String toString() {
        return "LoadedCredentials(<redacted>)";
    }
}
