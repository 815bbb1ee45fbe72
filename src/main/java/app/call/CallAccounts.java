/*
 * Immutable value holding a list of call account summaries and the id of the default account. It
 * offers lookup by id and a check for more than one account, and it compares and hashes by both
 * fields.
 */
package app.call;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CallAccounts {

    public final List accounts;

    public final String defaultAccountId;

    public CallAccounts() {
        // Empty list and no default, so findAccount returns null for every id.
        this(CollectionsKt.emptyList(), null);
    }

    /**
     * Scans the list in order and returns the first summary whose accountId equals the argument. A
     * null id or no match gives null, and with duplicate ids the earliest entry wins.
     */
    public final CallAccountSummary findAccount(String accountId) {
        Object next;
        if (accountId == null) {
            return null;
        }
        Iterator it = this.accounts.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (Intrinsics.areEqual(((CallAccountSummary) next).accountId, accountId)) {
                break;
            }
        }
        return (CallAccountSummary) next;
    }

    public final boolean hasMultipleAccounts() {
        // True for two or more entries, so a single account or none gives false.
        return this.accounts.size() >= 2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallAccounts)) {
            return false;
        }
        CallAccounts callAccounts = (CallAccounts) obj;
        return Intrinsics.areEqual(this.accounts, callAccounts.accounts) && Intrinsics.areEqual(this.defaultAccountId, callAccounts.defaultAccountId);
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.accounts.hashCode() * 31;
        String str = this.defaultAccountId;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "ProductCallAccounts(accounts=" + this.accounts + ", defaultAccountId=" + this.defaultAccountId + ")";
    }

    public CallAccounts(List list, String str) {
        this.accounts = list;
        this.defaultAccountId = str;
    }
}
