package call.transfer;

import app.coroutine.ColumnLayoutHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only coreGeneration is checked on construction; the boxed Long and Boolean fields may be null,
 * but kind must be non-null for hashCode.
 */
public final class PlatformEffect {
    public final Boolean acknowledged;
    public final Long callId;
    public final String coreGeneration;
    public final PlatformAction kind;
    public final long legId;
    public final Long parentId;
    public final Long platformId;
    public final long version;
    public final long sequence;
    public final long effectDeadline;
    public final long timestamp;

    public PlatformEffect(String coreGeneration, long legId, long sequence, long effectDeadline, long timestamp, PlatformAction kind, long version, Long platformId, Long callId, Long parentId, Boolean acknowledged) {
        Intrinsics.checkNotNullParameter(coreGeneration, "coreGeneration");
        this.coreGeneration = coreGeneration;
        this.legId = legId;
        this.sequence = sequence;
        this.effectDeadline = effectDeadline;
        this.timestamp = timestamp;
        this.kind = kind;
        this.version = version;
        this.platformId = platformId;
        this.callId = callId;
        this.parentId = parentId;
        this.acknowledged = acknowledged;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformEffect)) {
            return false;
        }
        PlatformEffect platformEffect = (PlatformEffect) obj;
        // kind is compared by identity, the boxed fields null-safely, and the primitive longs by
        // value.
        return Intrinsics.areEqual(this.coreGeneration, platformEffect.coreGeneration) && this.legId == platformEffect.legId && this.sequence == platformEffect.sequence && this.effectDeadline == platformEffect.effectDeadline && this.timestamp == platformEffect.timestamp && this.kind == platformEffect.kind && this.version == platformEffect.version && Intrinsics.areEqual(this.platformId, platformEffect.platformId) && Intrinsics.areEqual(this.callId, platformEffect.callId) && Intrinsics.areEqual(this.parentId, platformEffect.parentId) && Intrinsics.areEqual(this.acknowledged, platformEffect.acknowledged);
    }

    public final int hashCode() {
        // Primitive longs fold first in constructor order, then kind and version, then the
        // nullable boxes, each counting 0 when null.
        int hash = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(this.coreGeneration.hashCode() * 31, 31, this.legId), 31, this.sequence), 31, this.effectDeadline), 31, this.timestamp);
        hash = ColumnLayoutHelper.hashLong((this.kind.hashCode() + hash) * 31, 31, this.version);
        Long platformId = this.platformId;
        hash = (hash + (platformId == null ? 0 : platformId.hashCode())) * 31;
        Long callId = this.callId;
        hash = (hash + (callId == null ? 0 : callId.hashCode())) * 31;
        Long parentId = this.parentId;
        hash = (hash + (parentId == null ? 0 : parentId.hashCode())) * 31;
        Boolean acknowledged = this.acknowledged;
        return hash + (acknowledged != null ? acknowledged.hashCode() : 0);
    }

    public final String toString() {
        // Only kind is printed, so identifiers and timestamps never appear in the string.
        return "PlatformEffect(kind=" + this.kind + ")";
    }
}
