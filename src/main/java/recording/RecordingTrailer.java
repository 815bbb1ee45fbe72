/*
 * Holds the closing summary of a recording: its duration, end reason, number of audio blocks and
 * several loss counters, compared and hashed by value. toBytes gives the serialized form;
 * RecordingStore.recover writes the same layout field by field, so the two must change together.
 */
package recording;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class RecordingTrailer {
    public final long durationMs;
    public final StopReason endReason;
    public final long audioBlocks;
    public final int discontinuities;
    public final long overrunsLocal;
    public final long overrunsRemote;
    public final long blocksLocalAbsent;
    public final long blocksRemoteAbsent;
    public final long lateDropped;

    public RecordingTrailer(long durationMs, StopReason endReason, long audioBlocks, int discontinuities,
                            long overrunsLocal, long overrunsRemote, long blocksLocalAbsent, long blocksRemoteAbsent, long lateDropped) {
        this.durationMs = durationMs;
        this.endReason = endReason;
        this.audioBlocks = audioBlocks;
        this.discontinuities = discontinuities;
        this.overrunsLocal = overrunsLocal;
        this.overrunsRemote = overrunsRemote;
        this.blocksLocalAbsent = blocksLocalAbsent;
        this.blocksRemoteAbsent = blocksRemoteAbsent;
        this.lateDropped = lateDropped;
    }

    /**
     * Writes big-endian fields in declaration order after a 2-byte version 1: an 8-byte duration,
     * a 1-byte reason code, 8-byte audioBlocks, 4-byte discontinuities and five 8-byte counters,
     * 63 bytes in all (2 + 8 + 1 + 8 + 4 + 40). Only the low 8 bits of endReason.code are kept,
     * and a null endReason throws NullPointerException.
     */
    public final byte[] toBytes() throws IOException {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        DataOutputStream ds = new DataOutputStream(bs);
        ds.writeShort(1);
        ds.writeLong(durationMs);
        ds.writeByte(endReason.code);
        ds.writeLong(audioBlocks);
        ds.writeInt(discontinuities);
        ds.writeLong(overrunsLocal);
        ds.writeLong(overrunsRemote);
        ds.writeLong(blocksLocalAbsent);
        ds.writeLong(blocksRemoteAbsent);
        ds.writeLong(lateDropped);
        byte[] bytes = bs.toByteArray();
        Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
        return bytes;
    }

    /**
     * Every field takes part, so two trailers are equal only when all nine values match.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordingTrailer)) return false;
        RecordingTrailer recordingTrailer = (RecordingTrailer) o;
        if (this.durationMs != recordingTrailer.durationMs) return false;
        if (this.endReason != recordingTrailer.endReason) return false;
        if (this.audioBlocks != recordingTrailer.audioBlocks) return false;
        if (this.discontinuities != recordingTrailer.discontinuities) return false;
        if (this.overrunsLocal != recordingTrailer.overrunsLocal) return false;
        if (this.overrunsRemote != recordingTrailer.overrunsRemote) return false;
        if (this.blocksLocalAbsent != recordingTrailer.blocksLocalAbsent) return false;
        if (this.blocksRemoteAbsent != recordingTrailer.blocksRemoteAbsent) return false;
        return this.lateDropped == recordingTrailer.lateDropped;
    }

    /**
     * Folds the fields in declaration order through ColumnLayoutHelper with multiplier 31, ending
     * with lateDropped, so trailers equal under equals get the same hash.
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(this.lateDropped) +
                ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(
                        ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashInt(this.discontinuities,
                                        ColumnLayoutHelper.hashLong((this.endReason.hashCode() + (Long.hashCode(this.durationMs) * 31)) * 31,
                                                31, this.audioBlocks), 31),
                                31, this.overrunsLocal), 31, this.overrunsRemote), 31, this.blocksLocalAbsent), 31, this.blocksRemoteAbsent);
    }

    /**
     * Lists all nine fields in declaration order as RecordingTrailer(name=value, ...).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RecordingTrailer(durationMs=");
        sb.append(this.durationMs);
        sb.append(", endReason=");
        sb.append(this.endReason);
        ColumnLayoutHelper.appendLong(sb, ", audioBlocks=", this.audioBlocks, ", discontinuities=");
        sb.append(this.discontinuities);
        sb.append(", overrunsLocal=");
        sb.append(this.overrunsLocal);
        ColumnLayoutHelper.appendLong(sb, ", overrunsRemote=", this.overrunsRemote, ", blocksLocalAbsent=");
        sb.append(this.blocksLocalAbsent);
        ColumnLayoutHelper.appendLong(sb, ", blocksRemoteAbsent=", this.blocksRemoteAbsent, ", lateDropped=");
        return sb.append(this.lateDropped).append(")").toString();
    }
}
