/*
 * Value holder that pairs an int operation with a Function0 to run and a CompletableDeferred for
 * its answer. It is one of the PartyInfo kinds, and its equality covers all three fields.
 */
package app.sip;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;

public final class Action implements PartyInfo {
    public final int operation;
    public final Function0 submit;
    public final CompletableDeferred completion;

    public Action(int value, Function0 action, CompletableDeferred response) {
        this.operation = value;
        this.submit = action;
        this.completion = response;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this != other) {
            // submit is compared with Intrinsics.areEqual, which accepts nulls, while completion
            // is compared with its own equals.
            return (other instanceof Action) && this.operation == ((Action) other).operation && Intrinsics.areEqual(this.submit, ((Action) other).submit) && this.completion.equals(((Action) other).completion);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fields are combined as (operation hash * 31 + submit hash) * 31 + completion hash, so
        // equal actions give equal hashes.
        return this.completion.hashCode() + ((this.submit.hashCode() + (Integer.hashCode(this.operation) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Action(operation=" + this.operation + ", submit=" + this.submit + ", completion=" + this.completion + ")";
    }
}
