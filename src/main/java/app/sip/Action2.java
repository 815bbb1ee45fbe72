/*
 * A RuntimeCommand that carries one Action. Two instances are equal when their delivery actions
 * are equal, and the hash code and text form come from delivery alone, so it can serve as a value
 * key.
 */
package app.sip;

import kotlin.jvm.internal.Intrinsics;

public final class Action2 implements RuntimeCommand {

    public final Action delivery;

    public Action2(Action action) {
        this.delivery = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Action2)) {
            return false;
        }
        return Intrinsics.areEqual(this.delivery, ((Action2) obj).delivery);
    }

    @Override
    public final int hashCode() {
        return this.delivery.hashCode();
    }

    @Override
    public final String toString() {
        return "Action(delivery=" + this.delivery + ')';
    }
}
