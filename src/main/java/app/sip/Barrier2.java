package app.sip;

/**
 * Command carrying a completion. Equality is by completion, so completion must be non-null.
 */
public final class Barrier2 implements RuntimeCommand {

    public final x2.q_2 completion;

    public Barrier2(x2.q_2 completion) {
        this.completion = completion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Barrier2) && this.completion.equals(((Barrier2) obj).completion);
    }

    @Override
    public final int hashCode() {
        return this.completion.hashCode();
    }

    @Override
    public final String toString() {
        return "Barrier(completion=" + this.completion + ')';
    }
}
