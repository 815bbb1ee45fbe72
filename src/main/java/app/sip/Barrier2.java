/*
 * A RuntimeCommand that carries a CompletableDeferred. Equality, hash code and text form all
 * delegate to that deferred, so two barriers match exactly when their deferreds compare equal.
 */
package app.sip;

import kotlinx.coroutines.CompletableDeferred;

public final class Barrier2 implements RuntimeCommand {

    public final CompletableDeferred completion;

    public Barrier2(CompletableDeferred completion) {
        this.completion = completion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Barrier2) && this.completion.equals(((Barrier2) obj).completion);
    }

    @Override
    public final int hashCode() {
        return this.completion.hashCode();
    }

    @Override
    public final String toString() {
        return "Barrier(completion=" + this.completion + ')';
    }
}
