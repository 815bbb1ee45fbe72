/*
 * Carries one transfer frame as an immutable value: a kind code, an end flag, priority, flags,
 * start time and deadline, a ControlFrame header, optional content and receipt, an entry list, a
 * token and a checksum. equals and hashCode cover all twelve fields. Content and receipt may be
 * null, but header and entries are dereferenced directly and so must be non-null for either
 * method. toString exposes only the kind.
 */
package call.transfer;

import app.coroutine.ColumnLayoutHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;


public final class NativeTransferFrame {
    public final boolean ended;
    /**
     * The constructor stores this list reference as passed, so later changes the caller makes to
     * it alter equals and hashCode results.
     */
    public final ArrayList entries;
    public final ControlFrame header;
    public final int kind;
    public final TransferContent frameContent;
    public final TransferReceipt frameMetadata;
    public final int checksum;
    public final long deadline;
    public final int flagsValue;
    public final int priority;
    public final long startTime;
    public final long token;

    public NativeTransferFrame(int kind, boolean ended, int priority, int flagsValue, long startTime, long deadline, ControlFrame header, TransferContent frameContent, ArrayList entries, long token, TransferReceipt frameMetadata, int checksum) {
        this.kind = kind;
        this.ended = ended;
        this.priority = priority;
        this.flagsValue = flagsValue;
        this.startTime = startTime;
        this.deadline = deadline;
        this.header = header;
        this.frameContent = frameContent;
        this.entries = entries;
        this.token = token;
        this.frameMetadata = frameMetadata;
        this.checksum = checksum;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeTransferFrame)) {
            return false;
        }
        NativeTransferFrame nativeTransferFrame = (NativeTransferFrame) obj;
        return this.kind == nativeTransferFrame.kind && this.ended == nativeTransferFrame.ended && this.priority == nativeTransferFrame.priority && this.flagsValue == nativeTransferFrame.flagsValue && this.startTime == nativeTransferFrame.startTime && this.deadline == nativeTransferFrame.deadline && this.header.equals(nativeTransferFrame.header) && Intrinsics.areEqual(this.frameContent, nativeTransferFrame.frameContent) && this.entries.equals(nativeTransferFrame.entries) && this.token == nativeTransferFrame.token && Intrinsics.areEqual(this.frameMetadata, nativeTransferFrame.frameMetadata) && this.checksum == nativeTransferFrame.checksum;
    }

    public final int hashCode() {
        int hash = ColumnLayoutHelper.hashInt(this.priority, ColumnLayoutHelper.hashBoolean(Integer.hashCode(this.kind) * 31, 31, this.ended), 31);
        hash = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashInt(this.flagsValue, hash, 31), 31, this.startTime), 31, this.deadline);
        // Header goes in without a null check, and so does entries below; content and receipt
        // count as 0 when null.
        hash = (this.header.hashCode() + hash) * 31;
        TransferContent transferContent = this.frameContent;
        hash = ColumnLayoutHelper.hashLong((this.entries.hashCode() + ((hash + (transferContent == null ? 0 : transferContent.hashCode())) * 31)) * 31, 31, this.token);
        TransferReceipt transferReceipt = this.frameMetadata;
        return Integer.hashCode(this.checksum) + ((hash + (transferReceipt != null ? transferReceipt.hashCode() : 0)) * 31);
    }

    public final String toString() {
        // Only kind is printed; the closing text marks the content as private instead of showing
        // it.
        return ColumnLayoutHelper.wrap(this.kind, "NativeTransferFrame(kind=", ", content=<private>)");
    }
}
