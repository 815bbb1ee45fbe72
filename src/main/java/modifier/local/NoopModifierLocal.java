/*
 * Stands for an absent modifier local: it reports itself unsupported and throws
 * IllegalStateException if read.
 */
package modifier.local;

public final class NoopModifierLocal {
    public static final NoopModifierLocal INSTANCE = new NoopModifierLocal();

    public final boolean isSupported() {
        return false;
    }

    public final Object getValueOrThrow() {
        throw new IllegalStateException("");
    }
}
