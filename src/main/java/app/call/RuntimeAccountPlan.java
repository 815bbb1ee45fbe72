/*
 * Immutable value describing how accounts are set up at runtime: an optional primary account,
 * whether that primary receives calls, and a list of extra entries. Equality and hashing cover all
 * three parts.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class RuntimeAccountPlan {
    public final ArrayList extras;
    public final ProductAccount primary;
    public final boolean primaryReceivesCalls;

    /**
     * No argument is checked or copied. The extras list is kept by reference, and primary may be
     * null.
     */
    public RuntimeAccountPlan(ProductAccount productAccount, boolean z, ArrayList extras) {
        this.primary = productAccount;
        this.primaryReceivesCalls = z;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RuntimeAccountPlan)) {
            return false;
        }
        RuntimeAccountPlan runtimeAccountPlan = (RuntimeAccountPlan) other;
        // extras.equals is called directly, so extras must be non-null, while a null primary is
        // handled by areEqual.
        return Intrinsics.areEqual(this.primary, runtimeAccountPlan.primary) && this.primaryReceivesCalls == runtimeAccountPlan.primaryReceivesCalls && this.extras.equals(runtimeAccountPlan.extras);
    }

    @Override
    public final int hashCode() {
        ProductAccount productAccount = this.primary;
        // A null primary contributes 0. The flag is folded with multiplier 31, and the hash of the
        // extras list is added last.
        return this.extras.hashCode() + ColumnLayoutHelper.hashBoolean((productAccount == null ? 0 : productAccount.hashCode()) * 31, 31, this.primaryReceivesCalls);
    }

    @Override
    public final String toString() {
        return "ProductRuntimeAccountPlan(primary=" + this.primary + ", primaryReceivesCalls=" + this.primaryReceivesCalls + ", extras=" + this.extras + ")";
    }
}
