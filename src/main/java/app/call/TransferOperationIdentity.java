/*
 * Immutable value identifying one transfer operation by its consulted flag, generation, callId and
 * transferId. equals compares all four fields and hashCode folds the same four, so instances built
 * from the same values are interchangeable as map keys.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;

public final class TransferOperationIdentity {

    public final boolean consulted;

    public final long generation;

    public final long callId;

    public final long transferId;

    public TransferOperationIdentity(boolean consulted, long generation, long callId, long transferId) {
        this.consulted = consulted;
        this.generation = generation;
        this.callId = callId;
        this.transferId = transferId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferOperationIdentity)) {
            return false;
        }
        TransferOperationIdentity transferOperationIdentity = (TransferOperationIdentity) obj;
        return this.consulted == transferOperationIdentity.consulted && this.generation == transferOperationIdentity.generation && this.callId == transferOperationIdentity.callId && this.transferId == transferOperationIdentity.transferId;
    }

    public final int hashCode() {
        // Folds consulted, generation and callId through ColumnLayoutHelper.hashLong with
        // multiplier 31, then adds the hash of transferId.
        return Long.hashCode(this.transferId) + ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(Boolean.hashCode(this.consulted) * 31, 31, this.generation), 31, this.callId);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("TransferOperationIdentity(consulted=");
        builder.append(this.consulted);
        builder.append(", generation=");
        builder.append(this.generation);
        // Appends the callId part and the transferId label, which the next line completes with the
        // value.
        ColumnLayoutHelper.appendLong(builder, ", callId=", this.callId, ", transferId=");
        return builder.append(this.transferId).append(")").toString();
    }
}
