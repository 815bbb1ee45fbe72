/*
 * Pairs a decoded NativeRuntimeFrame with a flag saying whether a resync is needed. Both parts
 * take part in equality and hashing.
 */
package app.sip;

public final class NativeRuntimeEvent {

    public final NativeRuntimeFrame frame;

    public final boolean requiresResync;

    public NativeRuntimeEvent(NativeRuntimeFrame nativeRuntimeFrame, boolean requiresResync) {
        this.frame = nativeRuntimeFrame;
        this.requiresResync = requiresResync;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeRuntimeEvent)) {
            return false;
        }
        NativeRuntimeEvent nativeRuntimeEvent = (NativeRuntimeEvent) obj;
        return this.frame.equals(nativeRuntimeEvent.frame) && this.requiresResync == nativeRuntimeEvent.requiresResync;
    }

    @Override
    public final int hashCode() {
        // The hash is frame hash × 31 + Boolean.hashCode(flag). For example, a frame hash of 10
        // gives 310 + 1231 = 1541 when the flag is true, or 310 + 1237 = 1547 when it is false.
        return Boolean.hashCode(this.requiresResync) + (this.frame.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NativeRuntimeEvent(frame=" + this.frame + ", requiresResync=" + this.requiresResync + ')';
    }
}
