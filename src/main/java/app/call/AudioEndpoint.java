/*
 * Value object pairing an id and a display label with one AudioOutput2 route; two endpoints are
 * equal only when all three fields match.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class AudioEndpoint {
    public final String id;
    public final AudioOutput2 output;
    public final String label;

    public AudioEndpoint(String id, AudioOutput2 output, String label) {
        this.id = id;
        this.output = output;
        this.label = label;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioEndpoint)) {
            return false;
        }
        AudioEndpoint audioEndpoint = (AudioEndpoint) obj;
        return Intrinsics.areEqual(this.id, audioEndpoint.id) && this.output == audioEndpoint.output && Intrinsics.areEqual(this.label, audioEndpoint.label);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // id, output and label must be non-null here, although equals tolerates null strings
        // through Intrinsics.areEqual.
        return this.label.hashCode() + ((this.output.hashCode() + (this.id.hashCode() * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The string is labelled ProductAudioEndpoint rather than with this class's name.
        return "ProductAudioEndpoint(id=" + this.id + ", output=" + this.output + ", label=" + this.label + ")";
    }
}
