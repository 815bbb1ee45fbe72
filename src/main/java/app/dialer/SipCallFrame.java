/*
 * Holds one call event as eighteen immutable fields: request, call, generation, sequence and
 * revision identifiers, old and new state, direction, counters, result codes and a flags word.
 * equals compares all eighteen fields, hashCode folds each of them through ColumnLayoutHelper with
 * multiplier 31, and toString prints each by name; all three follow the constructor's order. Only
 * some fields have getters, and the flags word is read bit by bit.
 */
package app.dialer;

import app.coroutine.ColumnLayoutHelper;

public final class SipCallFrame {
    public final long callRevision;
    public final long callId;
    public final int cause;
    public final int direction;
    public final long droppedEvents;
    public final int endReason;
    public final int eventType;
    /**
     * Read by hasFlagBit0 and hasFlagBit5; every other bit is still stored, compared and hashed.
     */
    public final int flags;
    public final int kind;
    public final long generation;
    public final int oldState;
    public final int operation;
    public final int pendingEvents;
    public final int result;
    public final long requestId;
    public final long sequence;
    public final int state;
    public final int storedResult;

    /**
     * Arguments are positional and many share type int or long, so swapping two of them still
     * compiles; keep equals, hashCode and toString in the same order when adding a field.
     */
    public SipCallFrame(int kind, long requestId, int operation, int result, long generation, long callId, long sequence, long callRevision, long droppedEvents, int state, int direction, int flags, int pendingEvents, int endReason, int storedResult, int cause, int oldState, int eventType) {
        this.kind = kind;
        this.requestId = requestId;
        this.operation = operation;
        this.result = result;
        this.generation = generation;
        this.callId = callId;
        this.sequence = sequence;
        this.callRevision = callRevision;
        this.droppedEvents = droppedEvents;
        this.state = state;
        this.direction = direction;
        this.flags = flags;
        this.pendingEvents = pendingEvents;
        this.endReason = endReason;
        this.storedResult = storedResult;
        this.cause = cause;
        this.oldState = oldState;
        this.eventType = eventType;
    }

    public final int getOperation() {
        return this.operation;
    }

    public final int getResult() {
        return this.result;
    }

    public final long getGeneration() {
        return this.generation;
    }

    public final long getCallId() {
        return this.callId;
    }

    public final int getState() {
        return this.state;
    }

    public final int getDirection() {
        return this.direction;
    }

    /**
     * Tests only the lowest bit; flags 0x21 makes this and hasFlagBit5 both true.
     */
    public final boolean hasFlagBit0() {
        return (this.flags & 1) != 0;
    }

    /**
     * 0x20 is bit 5; flags 0x1F leaves this false while hasFlagBit0 is true.
     */
    public final boolean hasFlagBit5() {
        return (this.flags & 0x20) != 0;
    }

    public final int getOldState() {
        return this.oldState;
    }

    @Override
    public boolean equals(Object other) {
        // A reference to itself is equal at once; null or another type fails the instanceof test
        // below.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SipCallFrame)) {
            return false;
        }
        SipCallFrame sipCallFrame = (SipCallFrame) other;
        // Fields are compared one by one and the first mismatch returns false; both ints and longs
        // use exact ==.
        if (this.kind != sipCallFrame.kind) {
            return false;
        }
        if (this.requestId != sipCallFrame.requestId) {
            return false;
        }
        if (this.operation != sipCallFrame.operation) {
            return false;
        }
        if (this.result != sipCallFrame.result) {
            return false;
        }
        if (this.generation != sipCallFrame.generation) {
            return false;
        }
        if (this.callId != sipCallFrame.callId) {
            return false;
        }
        if (this.sequence != sipCallFrame.sequence) {
            return false;
        }
        if (this.callRevision != sipCallFrame.callRevision) {
            return false;
        }
        if (this.droppedEvents != sipCallFrame.droppedEvents) {
            return false;
        }
        if (this.state != sipCallFrame.state) {
            return false;
        }
        if (this.direction != sipCallFrame.direction) {
            return false;
        }
        if (this.flags != sipCallFrame.flags) {
            return false;
        }
        if (this.pendingEvents != sipCallFrame.pendingEvents) {
            return false;
        }
        if (this.endReason != sipCallFrame.endReason) {
            return false;
        }
        if (this.storedResult != sipCallFrame.storedResult) {
            return false;
        }
        if (this.cause != sipCallFrame.cause) {
            return false;
        }
        if (this.oldState != sipCallFrame.oldState) {
            return false;
        }
        // eventType is compared last and its result is the answer.
        return this.eventType == sipCallFrame.eventType;
    }

    @Override
    public int hashCode() {
        // Starts from kind times 31 and folds in requestId; hashLong takes the running hash first
        // while hashInt takes the field first, so argument order matters when adding a field.
        int hash = ColumnLayoutHelper.hashLong(Integer.hashCode(this.kind) * 31, 31, this.requestId);
        int hash2 = ColumnLayoutHelper.hashInt(this.operation, hash, 31);
        int hash3 = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashInt(this.result, hash2, 31), 31, this.generation), 31, this.callId), 31, this.sequence), 31, this.callRevision), 31, this.droppedEvents);
        int hash4 = ColumnLayoutHelper.hashInt(this.state, hash3, 31);
        int hash5 = ColumnLayoutHelper.hashInt(this.direction, hash4, 31);
        int hash6 = ColumnLayoutHelper.hashInt(this.flags, hash5, 31);
        int hash7 = ColumnLayoutHelper.hashInt(this.pendingEvents, hash6, 31);
        int hash8 = ColumnLayoutHelper.hashInt(this.endReason, hash7, 31);
        int hash9 = ColumnLayoutHelper.hashInt(this.storedResult, hash8, 31);
        int hash10 = ColumnLayoutHelper.hashInt(this.cause, hash9, 31);
        int hash11 = ColumnLayoutHelper.hashInt(this.oldState, hash10, 31);
        // eventType is added without a further multiply, ending the chain.
        return Integer.hashCode(this.eventType) + hash11;
    }

    @Override
    public String toString() {
        // Every field, identifiers included, is printed by name.
        return "SipCallFrame(kind=" + this.kind + ", requestId=" + this.requestId + ", operation=" + this.operation + ", result=" + this.result + ", generation=" + this.generation + ", callId=" + this.callId + ", sequence=" + this.sequence + ", callRevision=" + this.callRevision + ", droppedEvents=" + this.droppedEvents + ", state=" + this.state + ", direction=" + this.direction + ", flags=" + this.flags + ", pendingEvents=" + this.pendingEvents + ", endReason=" + this.endReason + ", storedResult=" + this.storedResult + ", cause=" + this.cause + ", oldState=" + this.oldState + ", eventType=" + this.eventType + ")";
    }
}
