/*
 * Value key made of a registration generation, an id and a native-busy flag, with field-wise
 * equality, a matching hash and a readable string.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
public final class RegistrationKey {
    public final long generation;
    public final long id;
    public final boolean nativeBusy;

    public RegistrationKey(long j, long j2, boolean z) {
        this.generation = j;
        this.id = j2;
        this.nativeBusy = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationKey)) {
            return false;
        }
        RegistrationKey registrationKey = (RegistrationKey) obj;
        return this.generation == registrationKey.generation && this.id == registrationKey.id && this.nativeBusy == registrationKey.nativeBusy;
    }

    public final int hashCode() {
        // All three fields that equals compares feed the hash. The helper gets generation's hash
        // times 31 together with id, and the flag's hash is added, so equal keys hash alike.
        return Boolean.hashCode(this.nativeBusy) + ColumnLayoutHelper.hashLong(Long.hashCode(this.generation) * 31, 31, this.id);
    }

    public final String toString() {
        return "Key(generation=" + this.generation + ", id=" + this.id + ", nativeBusy=" + this.nativeBusy + ')';
    }
}
