/*
 * A PartyInfo that wraps one NativeRuntimeEvent. Equality uses the wrapped event's equals, and the
 * hash code and text form come only from that event.
 */
package app.sip;

import kotlin.jvm.internal.Intrinsics;

public final class Event implements PartyInfo {

    public final NativeRuntimeEvent value;

    public Event(NativeRuntimeEvent nativeRuntimeEvent) {
        this.value = nativeRuntimeEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((Event) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "Event(value=" + this.value + ')';
    }
}
