/*
 * An immutable pair of sound and vibration flags compared by value.
 */
package app.call;

public final class SignalSettings {

    public final boolean sound;
    public final boolean vibration;

    public SignalSettings(boolean sound, boolean vibration) {
        this.sound = sound;
        this.vibration = vibration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignalSettings)) {
            return false;
        }
        SignalSettings SignalSettings = (SignalSettings) obj;
        if (this.sound != SignalSettings.sound) {
            return false;
        }
        if (this.vibration != SignalSettings.vibration) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // E.g. sound true and vibration false give 1237 + 1231 * 31 = 39398, since
        // Boolean.hashCode returns 1231 for true and 1237 for false.
        return Boolean.hashCode(this.vibration) + (Boolean.hashCode(this.sound) * 31);
    }

    @Override
    public final String toString() {
        // Prints as "Signals(sound=..., vibration=...)".
        return "Signals(sound=" + this.sound + ", vibration=" + this.vibration + ")";
    }
}
