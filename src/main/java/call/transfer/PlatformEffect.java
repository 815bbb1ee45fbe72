/*
 * Records one platform action request as an immutable value: its session key, effect id, request
 * id, leg id, epoch, kind and creation time, plus optional from and to leg ids, a callback id and
 * a callback result. equals compares all eleven fields, so two otherwise identical effects with
 * different createdAt values are unequal. toString reveals only the action kind, keeping the
 * session key and ids out of the text.
 */
package call.transfer;

import app.coroutine.ColumnLayoutHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only sessionKey is checked on construction; the boxed Long and Boolean fields may be null,
 * but kind must be non-null for hashCode.
 */
public final class PlatformEffect {
    public final Boolean callbackResult;
    public final Long toLegId;
    public final String sessionKey;
    public final PlatformAction kind;
    public final long id;
    public final Long callbackId;
    public final Long fromLegId;
    public final long createdAt;
    public final long requestId;
    public final long legId;
    public final long epoch;

    public PlatformEffect(String sessionKey, long id, long requestId, long legId, long epoch, PlatformAction kind, long createdAt, Long fromLegId, Long toLegId, Long callbackId, Boolean callbackResult) {
        Intrinsics.checkNotNullParameter(sessionKey, "sessionKey");
        this.sessionKey = sessionKey;
        this.id = id;
        this.requestId = requestId;
        this.legId = legId;
        this.epoch = epoch;
        this.kind = kind;
        this.createdAt = createdAt;
        this.fromLegId = fromLegId;
        this.toLegId = toLegId;
        this.callbackId = callbackId;
        this.callbackResult = callbackResult;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformEffect)) {
            return false;
        }
        PlatformEffect platformEffect = (PlatformEffect) obj;
        // kind is compared by identity, which is exact for enum constants. Boxed fields go through
        // a null-aware comparison, so two nulls match and a null never equals a value.
        return Intrinsics.areEqual(this.sessionKey, platformEffect.sessionKey) && this.id == platformEffect.id && this.requestId == platformEffect.requestId && this.legId == platformEffect.legId && this.epoch == platformEffect.epoch && this.kind == platformEffect.kind && this.createdAt == platformEffect.createdAt && Intrinsics.areEqual(this.fromLegId, platformEffect.fromLegId) && Intrinsics.areEqual(this.toLegId, platformEffect.toLegId) && Intrinsics.areEqual(this.callbackId, platformEffect.callbackId) && Intrinsics.areEqual(this.callbackResult, platformEffect.callbackResult);
    }

    public final int hashCode() {
        // Primitive longs fold first in constructor order, then kind and createdAt, then the
        // nullable boxes, each counting 0 when null.
        int hash = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(this.sessionKey.hashCode() * 31, 31, this.id), 31, this.requestId), 31, this.legId), 31, this.epoch);
        hash = ColumnLayoutHelper.hashLong((this.kind.hashCode() + hash) * 31, 31, this.createdAt);
        Long fromLegId = this.fromLegId;
        hash = (hash + (fromLegId == null ? 0 : fromLegId.hashCode())) * 31;
        Long toLegId = this.toLegId;
        hash = (hash + (toLegId == null ? 0 : toLegId.hashCode())) * 31;
        Long callbackId = this.callbackId;
        hash = (hash + (callbackId == null ? 0 : callbackId.hashCode())) * 31;
        Boolean callbackResult = this.callbackResult;
        // callbackResult is added last without the trailing multiply by 31 that each earlier boxed
        // field receives.
        return hash + (callbackResult != null ? callbackResult.hashCode() : 0);
    }

    public final String toString() {
        // Prints only the kind; the session key, ids and callback data never appear in the string.
        return "PlatformEffect(kind=" + this.kind + ")";
    }
}
