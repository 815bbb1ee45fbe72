/*
 * Records an operation code together with the set of request IDs captured for it. Equality
 * compares the operation and the set contents through Set.equals.
 */
package app.sip;

import java.util.Set;

public final class PendingAction {

    public final int operation;

    public final Set requestIdsBefore;

    public PendingAction(int operation, Set requestIdsBefore) {
        this.operation = operation;
        this.requestIdsBefore = requestIdsBefore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingAction)) {
            return false;
        }
        PendingAction pendingAction = (PendingAction) obj;
        return this.operation == pendingAction.operation && this.requestIdsBefore.equals(pendingAction.requestIdsBefore);
    }

    @Override
    public final int hashCode() {
        // The hash is operation × 31 + set hash. For example, operation 3 with an empty set gives
        // 93 + 0 = 93, since an empty Set hashes to 0.
        return this.requestIdsBefore.hashCode() + (Integer.hashCode(this.operation) * 31);
    }

    @Override
    public final String toString() {
        return "PendingAction(operation=" + this.operation + ", requestIdsBefore=" + this.requestIdsBefore + ')';
    }
}
