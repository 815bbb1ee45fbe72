package app.viewmodel;

/** A [CreationExtras] that starts with a copy of the given extras. */
public final class MutableCreationExtras extends CreationExtras {
    /**
     * Copies the entries, so later puts on either map do not affect the other.
     */
    public MutableCreationExtras(CreationExtras initialExtras) {
        this.extras.putAll(initialExtras.extras);
    }
}
