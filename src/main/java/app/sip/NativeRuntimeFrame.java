/*
 * An immutable record of twelve numeric fields describing one native runtime frame. The
 * constructor stores the values exactly as given, with no validation. Equality compares all twelve
 * fields. The hash folds the fields in declaration order through ColumnLayoutHelper with
 * multiplier 31. toString lists every field by name in that same order.
 */
package app.sip;

import app.coroutine.ColumnLayoutHelper;

public final class NativeRuntimeFrame {

    public final int kind;

    public final long requestId;

    public final int operation;

    public final int result;

    public final long generation;

    public final long sequence;

    public final long accountRevision;

    public final long droppedEvents;

    public final int state;

    public final int flags;

    public final int pendingEvents;

    public final int detail;

    /**
     * The argument order matches the field order. Callers pass the longs and ints positionally, so
     * swapping two arguments of the same type would compile silently.
     */
    public NativeRuntimeFrame(int kind, long requestId, int operation, int result, long generation, long sequence, long accountRevision, long droppedEvents, int state, int flags, int pendingEvents, int detail) {
        this.kind = kind;
        this.requestId = requestId;
        this.operation = operation;
        this.result = result;
        this.generation = generation;
        this.sequence = sequence;
        this.accountRevision = accountRevision;
        this.droppedEvents = droppedEvents;
        this.state = state;
        this.flags = flags;
        this.pendingEvents = pendingEvents;
        this.detail = detail;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeRuntimeFrame)) {
            return false;
        }
        NativeRuntimeFrame nativeRuntimeFrame = (NativeRuntimeFrame) obj;
        return this.kind == nativeRuntimeFrame.kind && this.requestId == nativeRuntimeFrame.requestId && this.operation == nativeRuntimeFrame.operation && this.result == nativeRuntimeFrame.result && this.generation == nativeRuntimeFrame.generation && this.sequence == nativeRuntimeFrame.sequence && this.accountRevision == nativeRuntimeFrame.accountRevision && this.droppedEvents == nativeRuntimeFrame.droppedEvents && this.state == nativeRuntimeFrame.state && this.flags == nativeRuntimeFrame.flags && this.pendingEvents == nativeRuntimeFrame.pendingEvents && this.detail == nativeRuntimeFrame.detail;
    }

    @Override
    public final int hashCode() {
        // The seed is kind × 31 (for example, kind 2 gives 62). requestId is then folded in, and
        // each later call takes the running hash.
        int hash = ColumnLayoutHelper.hashLong(Integer.hashCode(this.kind) * 31, 31, this.requestId);
        hash = ColumnLayoutHelper.hashInt(this.operation, hash, 31);
        // result, generation, sequence, accountRevision and droppedEvents are folded in that order
        // by nested calls. The innermost call is applied first.
        hash = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashInt(this.result, hash, 31), 31, this.generation), 31, this.sequence), 31, this.accountRevision), 31, this.droppedEvents);
        hash = ColumnLayoutHelper.hashInt(this.state, hash, 31);
        hash = ColumnLayoutHelper.hashInt(this.flags, hash, 31);
        hash = ColumnLayoutHelper.hashInt(this.pendingEvents, hash, 31);
        // detail is added last without a further multiply. Equal frames still hash alike because
        // every input is a field value.
        return Integer.hashCode(this.detail) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NativeRuntimeFrame(kind=");
        sb.append(this.kind);
        sb.append(", requestId=");
        sb.append(this.requestId);
        sb.append(", operation=");
        sb.append(this.operation);
        sb.append(", result=");
        sb.append(this.result);
        // The helper receives the generation label, its value and the sequence label. The sequence
        // value is appended right after, so the labels stay in field order.
        ColumnLayoutHelper.appendLong(sb, ", generation=", this.generation, ", sequence=");
        sb.append(this.sequence);
        ColumnLayoutHelper.appendLong(sb, ", accountRevision=", this.accountRevision, ", droppedEvents=");
        return sb.append(this.droppedEvents).append(", state=").append(this.state).append(", flags=").append(this.flags)
                .append(", pendingEvents=").append(this.pendingEvents).append(", detail=").append(this.detail)
                .append(")").toString();
    }
}
