/*
 * Copies a login and password pair into a caller-owned two-slot array, putting the first
 * argument's copy in target[0] and the second's in target[1], then returns Unit. Either kind takes
 * the same steps.
 */
package app.sip;

import java.util.Arrays;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CredentialCopier implements Function2 {
    public final int kind;
    public final byte[][] target;

    public CredentialCopier(byte[][] target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte[][] target;
        byte[] loginCopy;
        byte[] passwordCopy;
        switch (this.kind) {
            case 0:
                byte[] storedLogin = (byte[]) first;
                byte[] storedPassword = (byte[]) second;
                // Arrays.copyOf makes fresh arrays, so later changes to the sources don't reach
                // target. target needs at least two slots, or the stores throw.
                loginCopy = Arrays.copyOf(storedLogin, storedLogin.length);
                target = this.target;
                target[0] = loginCopy;
                passwordCopy = Arrays.copyOf(storedPassword, storedPassword.length);
                break;
            default:
                byte[] login = (byte[]) first;
                byte[] password = (byte[]) second;
                loginCopy = Arrays.copyOf(login, login.length);
                target = this.target;
                target[0] = loginCopy;
                passwordCopy = Arrays.copyOf(password, password.length);
                break;
        }
        target[1] = passwordCopy;
        return Unit.INSTANCE;
    }
}
