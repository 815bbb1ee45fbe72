/*
 * Immutable value identifying the result of a transfer step: the four fields of
 * TransferOperationIdentity plus an integer phase. Two results for the same operation in different
 * phases are unequal, because equals and hashCode include phase with the other four fields.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;

public final class TransferResultIdentity {

    public final boolean consulted;

    public final long generation;

    public final long callId;

    public final long transferId;

    public final int phase;

    public TransferResultIdentity(boolean consulted, long generation, long callId, long transferId, int phase) {
        this.consulted = consulted;
        this.generation = generation;
        this.callId = callId;
        this.transferId = transferId;
        this.phase = phase;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferResultIdentity)) {
            return false;
        }
        TransferResultIdentity transferResultIdentity = (TransferResultIdentity) obj;
        return this.consulted == transferResultIdentity.consulted && this.generation == transferResultIdentity.generation && this.callId == transferResultIdentity.callId && this.transferId == transferResultIdentity.transferId && this.phase == transferResultIdentity.phase;
    }

    public final int hashCode() {
        // Folds consulted, generation, callId and transferId through ColumnLayoutHelper.hashLong
        // with multiplier 31, then adds the hash of phase.
        return Integer.hashCode(this.phase) + ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(Boolean.hashCode(this.consulted) * 31, 31, this.generation), 31, this.callId), 31, this.transferId);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("TransferResultIdentity(consulted=");
        builder.append(this.consulted);
        builder.append(", generation=");
        builder.append(this.generation);
        // Adds the callId part and the transferId label; the following appends finish with the
        // transferId value and the phase.
        ColumnLayoutHelper.appendLong(builder, ", callId=", this.callId, ", transferId=");
        builder.append(this.transferId);
        builder.append(", phase=");
        builder.append(this.phase);
        builder.append(")");
        return builder.toString();
    }
}
