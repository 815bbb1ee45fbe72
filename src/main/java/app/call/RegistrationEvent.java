/*
 * One registration result as a value: when it happened, its outcome category, an optional SIP code
 * and a message, with equality and hashing over all four.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationEvent {
    public final long occurredAt;
    public final RegistrationOutcome category;
    /**
     * May be null; hashCode then uses 0 for it and equals treats two nulls as equal.
     */
    public final Integer sipCode;
    public final String message;

    public RegistrationEvent(long occurredAt, RegistrationOutcome category, Integer sipCode, String message) {
        this.occurredAt = occurredAt;
        this.category = category;
        this.sipCode = sipCode;
        this.message = message;
    }

    @Override
    public final String toString() {
        // The time is printed under the name occurredAtEpochMillis.
        return "ProductRegistrationEvent(occurredAtEpochMillis=" + this.occurredAt + ", category=" + this.category + ", sipCode=" + this.sipCode + ", message=" + this.message + ")";
    }

    @Override
    public final int hashCode() {
        return (((((Long.hashCode(this.occurredAt) * 31) + this.category.hashCode()) * 31) + (this.sipCode == null ? 0 : this.sipCode.hashCode())) * 31) + this.message.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationEvent)) {
            return false;
        }
        RegistrationEvent registrationEvent = (RegistrationEvent) obj;
        // Time and category are compared directly, SIP code and message by value.
        return this.occurredAt == registrationEvent.occurredAt && this.category == registrationEvent.category && Intrinsics.areEqual(this.sipCode, registrationEvent.sipCode) && Intrinsics.areEqual(this.message, registrationEvent.message);
    }
}
