/*
 * Immutable record of an incoming call: ids, caller, token, optional destination and account
 * label. copy produces a variant in which only caller and accountLabel can change, and every other
 * field is carried over from the source. equals and hashCode cover all six fields, and hashCode
 * tolerates a null destination and a null accountLabel.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

public final class IncomingCall {
    public final long callId;
    public final String caller;
    public final DdiDestination destination;
    public final long generation;
    public final String token;

    public IncomingCall(long callId, String caller, long generation, String token, DdiDestination destination, String accountLabel) {
        this.callId = callId;
        this.caller = caller;
        this.generation = generation;
        this.token = token;
        this.destination = destination;
        this.accountLabel = accountLabel;
    }

    // A set bit in mask (2: caller, 0x20: accountLabel) keeps the value of call instead of the argument.
    public static IncomingCall copy(IncomingCall call, String caller, String accountLabel, int mask) {
        // For example, mask 2 keeps call.caller and takes the accountLabel argument, while mask
        // 0x22 yields a record equal to call. callId, generation, token and destination always
        // come from call.
        long callId = call.callId;
        String newCaller = (mask & 2) != 0 ? call.caller : caller;
        long generation = call.generation;
        String token = call.token;
        DdiDestination destination = call.destination;
        String newAccountLabel = (mask & 0x20) != 0 ? call.accountLabel : accountLabel;
        return new IncomingCall(callId, newCaller, generation, token, destination, newAccountLabel);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncomingCall)) {
            return false;
        }
        IncomingCall incomingCall = (IncomingCall) obj;
        // The four scalar and string fields are checked first; destination and accountLabel are
        // compared only when those all match.
        if (this.callId == incomingCall.callId && Intrinsics.areEqual(this.caller, incomingCall.caller) && this.generation == incomingCall.generation && Intrinsics.areEqual(this.token, incomingCall.token)) {
            return Intrinsics.areEqual(this.destination, incomingCall.destination) && Intrinsics.areEqual(this.accountLabel, incomingCall.accountLabel);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashString(Long.hashCode(this.callId) * 31, 31, this.caller), 31, this.generation), 31, this.token);
        DdiDestination callAccount = this.destination;
        // A null destination or accountLabel contributes 0 instead of throwing.
        int result = (hash + (callAccount == null ? 0 : callAccount.hashCode())) * 31;
        String label = this.accountLabel;
        return result + (label != null ? label.hashCode() : 0);
    }

    @Override
    public final String toString() {
        long id = this.callId;
        String callerName = this.caller;
        long callGeneration = this.generation;
        String callToken = this.token;
        DdiDestination callAccount = this.destination;
        String label = this.accountLabel;
        StringBuilder builder = new StringBuilder("IncomingCall(callId=");
        builder.append(id);
        builder.append(", caller=");
        builder.append(callerName);
        ColumnLayoutHelper.appendLong(builder, ", generation=", callGeneration, ", token=");
        builder.append(callToken);
        builder.append(", destination=");
        builder.append(callAccount);
        builder.append(", accountLabel=");
        builder.append(label);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Declared after the methods but still assigned once in the constructor, like the other final
     * fields.
     */
    public final String accountLabel;
}
