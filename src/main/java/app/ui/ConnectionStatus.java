/*
 * Immutable value holding a status label, its StatusColor tone and a do-not-disturb flag. equals,
 * hashCode and toString all cover all three fields.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStatus {

    public final String label;
    public final StatusColor tone;
    public final boolean doNotDisturb;

    public ConnectionStatus(String label, StatusColor tone, boolean doNotDisturb) {
        this.label = label;
        this.tone = tone;
        this.doNotDisturb = doNotDisturb;
    }

    @Override
    public final String toString() {
        return "ConnectionStatus(label=" + label + ", tone=" + tone + ", doNotDisturb=" + doNotDisturb + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionStatus)) {
            return false;
        }
        ConnectionStatus that = (ConnectionStatus) o;
        // label is compared null-safely through Intrinsics.areEqual, while tone is compared by
        // reference with ==.
        return Intrinsics.areEqual(label, that.label)
                && tone == that.tone
                && doNotDisturb == that.doNotDisturb;
    }

    @Override
    public final int hashCode() {
        // The combination is (label.hashCode() * 31 + tone.hashCode()) * 31 +
        // Boolean.hashCode(doNotDisturb), where the flag contributes 1231 for true and 1237 for
        // false.
        int result = label.hashCode() * 31;
        result = (tone.hashCode() + result) * 31;
        return Boolean.hashCode(doNotDisturb) + result;
    }
}
