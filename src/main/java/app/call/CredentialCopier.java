/*
 * Stores fresh copies of a login and a password byte array into two shared Ref holders, so whoever
 * created the holders can read the credentials after the callback returns. Every variant performs
 * the same copy and returns Unit; they differ only in the parameter names reported when an
 * argument is null.
 */
package app.call;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CredentialCopier implements Function2 {
    /**
     * Chooses the branch in invoke; 0, 1, 2 and any other value all copy the same way.
     */
    public final int variant;
    public final Ref.ObjectRef loginRef;
    public final Ref.ObjectRef passwordRef;

    /**
     * Argument order differs from field order: login holder, password holder, then variant.
     */
    public CredentialCopier(Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, int i) {
        this.variant = i;
        this.loginRef = objectRef;
        this.passwordRef = objectRef2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are null-checked before anything is written, so a null argument leaves
        // both holders unchanged.
        switch (this.variant) {
            case 0:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                Intrinsics.checkNotNullParameter(bArr, "l");
                Intrinsics.checkNotNullParameter(bArr2, "p");
                // Arrays.copyOf gives an array independent of the caller's, so later changes to
                // the input, such as clearing it, leave the stored copy intact. Example: a 5-byte
                // login yields a new 5-byte array.
                byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
                Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
                this.loginRef.element = copyOf;
                byte[] copyOf2 = Arrays.copyOf(bArr2, bArr2.length);
                Intrinsics.checkNotNullExpressionValue(copyOf2, "copyOf(...)");
                // Each call replaces whatever the holders held before; earlier arrays are not
                // cleared here.
                this.passwordRef.element = copyOf2;
                return Unit.INSTANCE;
            case 1:
                byte[] bArr3 = (byte[]) obj;
                byte[] bArr4 = (byte[]) obj2;
                Intrinsics.checkNotNullParameter(bArr3, "l");
                Intrinsics.checkNotNullParameter(bArr4, "p");
                byte[] copyOf3 = Arrays.copyOf(bArr3, bArr3.length);
                Intrinsics.checkNotNullExpressionValue(copyOf3, "copyOf(...)");
                this.loginRef.element = copyOf3;
                byte[] copyOf4 = Arrays.copyOf(bArr4, bArr4.length);
                Intrinsics.checkNotNullExpressionValue(copyOf4, "copyOf(...)");
                this.passwordRef.element = copyOf4;
                return Unit.INSTANCE;
            case 2:
                byte[] bArr5 = (byte[]) obj;
                byte[] bArr6 = (byte[]) obj2;
                Intrinsics.checkNotNullParameter(bArr5, "storedLogin");
                Intrinsics.checkNotNullParameter(bArr6, "storedPassword");
                byte[] copyOf5 = Arrays.copyOf(bArr5, bArr5.length);
                Intrinsics.checkNotNullExpressionValue(copyOf5, "copyOf(...)");
                this.loginRef.element = copyOf5;
                byte[] copyOf6 = Arrays.copyOf(bArr6, bArr6.length);
                Intrinsics.checkNotNullExpressionValue(copyOf6, "copyOf(...)");
                this.passwordRef.element = copyOf6;
                return Unit.INSTANCE;
            default:
                byte[] bArr7 = (byte[]) obj;
                byte[] bArr8 = (byte[]) obj2;
                Intrinsics.checkNotNullParameter(bArr7, "storedLogin");
                Intrinsics.checkNotNullParameter(bArr8, "storedPassword");
                byte[] copyOf7 = Arrays.copyOf(bArr7, bArr7.length);
                Intrinsics.checkNotNullExpressionValue(copyOf7, "copyOf(...)");
                this.loginRef.element = copyOf7;
                byte[] copyOf8 = Arrays.copyOf(bArr8, bArr8.length);
                Intrinsics.checkNotNullExpressionValue(copyOf8, "copyOf(...)");
                this.passwordRef.element = copyOf8;
                return Unit.INSTANCE;
        }
    }
}
