/*
 * Holds one recording's call details and encodes them as a fixed binary header through toBytes;
 * equals and hashCode cover all seven fields, while toString shows only account and direction.
 */
package recording;

import app.coroutine.ColumnLayoutHelper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Immutable description of one recording, serializable with [toBytes]. */
public final class RecordingMetadata {
    private static final int METADATA_VERSION = 2;
    private static final int CHANNELS = 1;
    private static final int SAMPLE_RATE = 16000;
    /**
     * Counts characters, not bytes, since StringsKt.take cuts by char count; 256 chars encode to
     * at most 768 bytes, far below writeUTF's 65535-byte limit.
     */
    private static final int MAX_STRING_BYTES = 256;

    public final long startTimeMs;
    public final String remoteNumber;
    public final String remoteName;
    public final int accountId;
    public final RecordingDirection direction;
    public final String label;
    public final long createdAtMs;

    public RecordingMetadata(long startTimeMs, String remoteNumber, String remoteName, int accountId,
            RecordingDirection direction, String label, long createdAtMs) {
        this.startTimeMs = startTimeMs;
        this.remoteNumber = remoteNumber;
        this.remoteName = remoteName;
        this.accountId = accountId;
        this.direction = direction;
        this.label = label;
        this.createdAtMs = createdAtMs;
    }

    /**
     * Big-endian layout from DataOutputStream: version short, start time, direction code byte,
     * account int, number, name, channels byte, rate int, two fixed fields, label, creation time;
     * the order is the format, so moving one field shifts every later byte.
     */
    public final byte[] toBytes() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        out.writeShort(METADATA_VERSION);
        out.writeLong(startTimeMs);
        out.writeByte(direction.code);
        out.writeInt(accountId);
        // Each string goes out as a two-byte length prefix followed by modified UTF-8.
        out.writeUTF(StringsKt.take(remoteNumber, MAX_STRING_BYTES));
        String name = this.remoteName;
        // A null name or label is written as an empty string, so the bytes cannot tell null from
        // empty.
        out.writeUTF(StringsKt.take(name == null ? "" : name, MAX_STRING_BYTES));
        out.writeByte(CHANNELS);
        out.writeInt(SAMPLE_RATE);
        out.writeByte(2);
        out.writeInt(32000);
        String label = this.label;
        out.writeUTF(StringsKt.take(label != null ? label : "", MAX_STRING_BYTES));
        out.writeLong(createdAtMs);
        return baos.toByteArray();
    }

    public final String getRemoteName() {
        return remoteName;
    }

    public final String getRemoteNumber() {
        return remoteNumber;
    }

    /**
     * Compares every field; strings compare null-safely through Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordingMetadata)) {
            return false;
        }
        RecordingMetadata that = (RecordingMetadata) other;
        if (startTimeMs != that.startTimeMs) {
            return false;
        }
        if (!Intrinsics.areEqual(remoteNumber, that.remoteNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(remoteName, that.remoteName)) {
            return false;
        }
        if (accountId != that.accountId) {
            return false;
        }
        if (direction != that.direction) {
            return false;
        }
        if (!Intrinsics.areEqual(label, that.label)) {
            return false;
        }
        return createdAtMs == that.createdAtMs;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; a null name or label adds 0,
        // consistent with equals.
        int result = ColumnLayoutHelper.hashString(Long.hashCode(startTimeMs) * 31, 31, this.remoteNumber);
        String name = this.remoteName;
        int withName = (result + (name == null ? 0 : name.hashCode())) * 31;
        int withAccount = ColumnLayoutHelper.hashInt(this.accountId, withName, 31);
        int withDirection = (direction.hashCode() + withAccount) * 31;
        String label = this.label;
        int withLabel = (withDirection + (label != null ? label.hashCode() : 0)) * 31;
        return Long.hashCode(createdAtMs) + withLabel;
    }

    @Override
    public final String toString() {
        // Leaves out number, name and label, so logging an instance shows no contact details.
        return "RecordingMetadata(account=" + accountId + ", direction=" + direction + ")";
    }
}
