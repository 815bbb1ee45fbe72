/*
 * Holds an immutable call-blocking policy: a set of normalized dial numbers plus a flag that
 * decides the answer when a number cannot be normalized. withNumber normalizes its input through
 * CallHelpers.sanitizeDialNumber, limits the set to 1000 entries and returns a new instance built
 * by copy. isBlocked normalizes the same way, so stored and queried numbers are compared in the
 * same form.
 */
package app.call;

import app.sip.support.CallHelpers;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CallBlocking {
    public final Set numbers;
    public final boolean blockUnknown;

    /**
     * Mask bit 2 forces blockUnknown to false whatever defaultVal is, and the number set always
     * starts empty; for example mask 2 with defaultVal true gives an empty set and false.
     */
    public CallBlocking(int mask, boolean defaultVal) {
        this(SetsKt.emptySet(),
                (mask & 2) != 0 ? false : defaultVal);
    }

    public CallBlocking(Set blockedSet, boolean blockUnknownFlag) {
        this.numbers = blockedSet;
        this.blockUnknown = blockUnknownFlag;
    }

    /**
     * Flag bit 1 keeps the existing set and bit 2 keeps the existing blockUnknown; a clear bit
     * takes the argument instead. withNumber passes flags 2, so only the set is replaced.
     */
    public static CallBlocking copy(CallBlocking blocking, LinkedHashSet numbers, boolean block, int flags) {
        Set targetSet = (flags & 1) != 0 ? blocking.numbers : numbers;
        boolean blockAll = (flags & 2) != 0 ? blocking.blockUnknown : block;

        Intrinsics.checkNotNullParameter(targetSet, "numbers");
        return new CallBlocking(targetSet, blockAll);
    }

    public final CallBlocking withNumber(String rawInput) {
        Intrinsics.checkNotNullParameter(rawInput, "raw");
        String cleaned = CallHelpers.sanitizeDialNumber(rawInput);
        // An input that cannot be sanitized yields null for the caller rather than an unchanged
        // policy.
        if (cleaned == null) {
            return null;
        }

        Set currentSet = this.numbers;
        boolean containsKey = currentSet.contains(cleaned);
        // A number that is already present is accepted even at the cap, because it does not grow
        // the set; a new number with 1000 already stored returns null.
        if (!containsKey && currentSet.size() >= 1000) {
            return null;
        }

        // plus builds a new set containing the old entries and the cleaned number, so this
        // instance's set is left as it was.
        LinkedHashSet newSet = (LinkedHashSet) SetsKt.plus(currentSet, cleaned);
        return copy(this, newSet, false, 2);
    }

    public final boolean isBlocked(String inputNumber, boolean defaultBehaviorIfNull) {
        // When defaultBehaviorIfNull is true, normalization is skipped and the result is
        // blockUnknown; a failed sanitize gives the same result.
        String cleaned = (defaultBehaviorIfNull) ? null : CallHelpers.sanitizeDialNumber(inputNumber);
        if (cleaned == null) {
            return this.blockUnknown;
        }

        return this.numbers.contains(cleaned);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallBlocking)) {
            return false;
        }
        CallBlocking other = (CallBlocking) obj;
        return Intrinsics.areEqual(this.numbers, other.numbers) &&
                this.blockUnknown == other.blockUnknown;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.blockUnknown) + (this.numbers.hashCode() * 31);
    }

    public final String toString() {
        return "ProductCallBlocking(count=" + this.numbers.size() + ", blockUnknown=" + this.blockUnknown + ")";
    }
}
