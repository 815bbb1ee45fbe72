package call.transfer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One transfer snapshot from the native side: the control session, its epoch and sequence, the
 * snapshot id and time, the legs (at most two), the active call, the offered commands, the
 * platform effects to run and the transfer progress (null when no transfer runs).
 * TransferController validates it before publishing it in a TransferView.
 */
public final class TransferContent {

    public final ControlFrame session;
    public final long epoch;
    public final long sequence;
    public final long snapshotId;
    public final long timestamp;
    public final List<TransferLeg> calls;
    public final Long activeCallId;
    public final List<TransferOffer> offers;
    public final List<PlatformEffect> effects;
    public final TransferProgress progress;
    public TransferContent(ControlFrame session, long epoch, long sequence, long snapshotId, long timestamp,
            List<TransferLeg> calls, Long activeCallId, List<TransferOffer> offers, List<PlatformEffect> effects,
            TransferProgress progress) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(calls, "calls");
        Intrinsics.checkNotNullParameter(offers, "offers");
        Intrinsics.checkNotNullParameter(effects, "effects");
        this.session = session; this.epoch = epoch; this.sequence = sequence; this.snapshotId = snapshotId;
        this.timestamp = timestamp; this.calls = calls; this.activeCallId = activeCallId; this.offers = offers;
        this.effects = effects; this.progress = progress;
    }
    /**
     * Bit 1 keeps the current session, bit 32 the legs, bit 128 the offers and bit 256 the
     * effects; every other field is always kept.
     */
    public static TransferContent copy(TransferContent content, ControlFrame session, List calls, List offers, List effects, int mask) {
        if ((mask & 1) != 0) session = content.session;
        if ((mask & 32) != 0) calls = content.calls;
        if ((mask & 128) != 0) offers = content.offers;
        if ((mask & 256) != 0) effects = content.effects;
        return new TransferContent(session, content.epoch, content.sequence, content.snapshotId, content.timestamp,
            calls, content.activeCallId, offers, effects, content.progress);
    }
    @Override public final boolean equals(Object other) {
        if (this == other) return true; if (!(other instanceof TransferContent)) return false;
        TransferContent that = (TransferContent) other;
        if (!Intrinsics.areEqual(session, that.session)) return false;
        if (epoch != that.epoch || sequence != that.sequence) return false;
        if (snapshotId != that.snapshotId || timestamp != that.timestamp) return false;
        if (!Intrinsics.areEqual(calls, that.calls)) return false;
        if (!Intrinsics.areEqual(activeCallId, that.activeCallId)) return false;
        if (!Intrinsics.areEqual(offers, that.offers) || !Intrinsics.areEqual(effects, that.effects)) return false;
        return Intrinsics.areEqual(progress, that.progress);
    }
    @Override public final int hashCode() {
        int result = session.hashCode() * 31 + Long.hashCode(epoch);
        result = result * 31 + Long.hashCode(sequence); result = result * 31 + Long.hashCode(snapshotId);
        result = result * 31 + Long.hashCode(timestamp); result = result * 31 + calls.hashCode();
        result = result * 31 + (activeCallId == null ? 0 : activeCallId.hashCode());
        result = result * 31 + offers.hashCode(); result = result * 31 + effects.hashCode();
        return result * 31 + (progress == null ? 0 : progress.hashCode());
    }
    @Override public final String toString() {
        // Ids and labels of the legs stay out of the string.
        return "TransferContent(epoch=" + epoch + ", sequence=" + sequence + ", legs=" + calls.size()
            + ", progress=" + progress + ")";
    }

}
