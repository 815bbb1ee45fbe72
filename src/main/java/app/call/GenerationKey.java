/*
 * An immutable pair of a generation and an identifier used as a value key; two keys are equal
 * exactly when both longs match.
 */
package app.call;

public final class GenerationKey {

    public final long generation;
    public final long identifier;

    public GenerationKey(long generation, long identifier) {
        this.generation = generation;
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenerationKey)) {
            return false;
        }
        GenerationKey other = (GenerationKey) obj;
        if (this.generation != other.generation) {
            return false;
        }
        if (this.identifier != other.identifier) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both longs with multiplier 31; e.g. generation 1 and identifier 2 give 2 + 1 *
        // 31 = 33, while the swapped pair gives 1 + 2 * 31 = 63.
        return Long.hashCode(this.identifier) + (Long.hashCode(this.generation) * 31);
    }

    @Override
    public final String toString() {
        return "Key(generation=" + this.generation + ", id=" + this.identifier + ")";
    }
}
