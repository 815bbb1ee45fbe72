/*
 * Holds an account with its shown label and compares them by value. Two instances are equal only
 * when both accounts and both labels are equal. The hash is the account hash times 31 plus the
 * label hash, so equal instances hash alike.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

/** An account as the recording settings list it: the account and the label shown for it. */
public final class RecordingAccount {
    public final AccountProfile account;
    public final String label;

    public RecordingAccount(AccountProfile account, String label) {
        // A null account or label is refused here, so equals, hashCode and toString never meet
        // null.
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(label, "label");
        this.account = account;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordingAccount)) {
            return false;
        }
        RecordingAccount that = (RecordingAccount) other;
        return this.account.equals(that.account) && this.label.equals(that.label);
    }

    @Override
    public final int hashCode() {
        return this.account.hashCode() * 31 + this.label.hashCode();
    }

    @Override
    public final String toString() {
        return "RecordingAccount(account=" + this.account + ", label=" + this.label + ")";
    }
}
