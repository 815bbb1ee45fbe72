package app.call;

/**
 * Key of a cached contact name: the call's generation and time, and whether the name came from
 * the phone's contacts (true) or not (false).
 */
public final class ContactKey {
    public final long generation;
    public final long occurredAtMs;
    public final boolean fromContacts;

    public ContactKey(long generation, long occurredAtMs, boolean fromContacts) {
        this.generation = generation;
        this.occurredAtMs = occurredAtMs;
        this.fromContacts = fromContacts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactKey)) {
            return false;
        }
        ContactKey other = (ContactKey) obj;
        return this.generation == other.generation && this.occurredAtMs == other.occurredAtMs && this.fromContacts == other.fromContacts;
    }

    @Override
    public final int hashCode() {
        return (Long.hashCode(this.generation) * 31 + Long.hashCode(this.occurredAtMs)) * 31 + Boolean.hashCode(this.fromContacts);
    }
}
