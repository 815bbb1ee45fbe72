/*
 * Wraps only a CompletableDeferred, as a PartyInfo kind that carries no operation. Equality and
 * hashing both delegate to that one deferred, so two barriers match only when they hold equal
 * deferreds, and toString prints it under the label completion.
 */
package app.sip;

import kotlinx.coroutines.CompletableDeferred;

public final class Barrier implements PartyInfo {
    public final CompletableDeferred operation;

    public Barrier(CompletableDeferred response) {
        this.operation = response;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof Barrier) && this.operation.equals(((Barrier) other).operation);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.operation.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Barrier(completion=" + this.operation + ")";
    }
}
