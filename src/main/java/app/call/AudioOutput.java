/*
 * Pairs an integer output id with its AudioOutputKind. Two outputs are equal only when both the id
 * and the kind match, and the string form reads Output(id=…, kind=…).
 */
package app.call;

public final class AudioOutput {
    public final AudioOutputKind kind;
    public final int outputId;

    public AudioOutput(int i, AudioOutputKind kind) {
        this.outputId = i;
        this.kind = kind;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioOutput)) {
            return false;
        }
        AudioOutput audioOutput = (AudioOutput) obj;
        return this.outputId == audioOutput.outputId && this.kind == audioOutput.kind;
    }

    public final int hashCode() {
        return this.kind.hashCode() + (Integer.hashCode(this.outputId) * 31);
    }

    public final String toString() {
        return "Output(id=" + this.outputId + ", kind=" + this.kind + ")";
    }
}
