/*
 * Holds which accounts can record calls and turns that into a user-facing description for one
 * account. describeRecording first looks for the account among the enabled entries, where it
 * builds an availability text from validUntilByAccount and may append an expiry hint measured
 * against nowEpochMs. Failing that, it looks among the disabled entries and returns the formatted
 * account name. Because the current time is a field, the result depends only on the object's
 * state. The lists are stored as Object and cast back to List or Collection where they are used.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import app.account.AccountUtils;
import app.sip.support.CallHelpers;
import kotlin.ResultKt;
import kotlin.Result.Failure;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingAccounts {
    public final Object disabledAccounts;
    public final Object enabledAccounts;
    public final boolean everAvailable;
    public final long nowEpochMs;
    public final Map validUntilByAccount;

    public RecordingAccounts(List enabledAccounts, List disabledAccounts, Map validUntilByAccount, boolean everAvailable, long nowEpochMs) {
        this.enabledAccounts = enabledAccounts;
        this.disabledAccounts = disabledAccounts;
        this.validUntilByAccount = validUntilByAccount;
        this.everAvailable = everAvailable;
        this.nowEpochMs = nowEpochMs;
    }

    /**
     * Returns null when the account is in neither list, or when it is disabled while no account is
     * enabled, recording was never available and the account has no recording offer.
     */
    public final String describeRecording(String accountId) {
        Object enabled = this.enabledAccounts;
        RecordingAccount enabledEntry = null;
        Iterator iterator = ((Iterable) enabled).iterator();
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            if (Intrinsics.areEqual(((RecordingAccount) candidate).account.id, accountId)) {
                enabledEntry = (RecordingAccount) candidate;
                break;
            }
        }
        if (enabledEntry != null) {
            String validUntil = (String) this.validUntilByAccount.get(accountId);
            // An enabled account with no stored date gets the general recording text.
            if (validUntil == null) {
                return CallHelpers.getText("pr_you_can_record_calls_on_this");
            }
            String available = CallHelpers.getText("pr_recording_on_account_s_is_available", enabledEntry.label, AccountUtils.formatValidUntil(validUntil));
            // A value that is not an ISO yyyy-MM-dd date becomes a failure result here, so the
            // availability text is returned without the expiry hint.
            Object parsed;
            try {
                parsed = LocalDate.parse(validUntil);
            } catch (Throwable e) {
                parsed = ResultKt.createFailure(e);
            }
            LocalDate date = (LocalDate) (parsed instanceof Failure ? null : parsed);
            // For the check below, a validUntil on day D sets the threshold at D minus 14; a
            // current UTC day of D minus 14 or later gets the hint, while D minus 15 does not.
            if (date == null) {
                return available;
            }
            // From 14 days before the end of validity on, the expiry hint is appended.
            return !Instant.ofEpochMilli(this.nowEpochMs).atZone(ZoneOffset.UTC).toLocalDate().isBefore(date.minusDays(14L))
                    ? CallHelpers.getText("pr_provider_sets_expiry", available) : available;
        }
        RecordingAccount disabledEntry = null;
        Iterator disabledIterator = ((Iterable) this.disabledAccounts).iterator();
        while (disabledIterator.hasNext()) {
            Object candidate = disabledIterator.next();
            if (Intrinsics.areEqual(((RecordingAccount) candidate).account.id, accountId)) {
                disabledEntry = (RecordingAccount) candidate;
                break;
            }
        }
        if (disabledEntry != null) {
            // A disabled account is hidden only when all three hold: no account is enabled,
            // recording was never available, and the account has no recording offer.
            if (((Collection) enabled).isEmpty() && !this.everAvailable && !disabledEntry.account.recordingOffered) {
                disabledEntry = null;
            }
            if (disabledEntry != null) {
                AccountProfile account = disabledEntry.account;
                // A visible disabled account is described only by its name, formatted from
                // username and alias.
                return AccountUtils.formatAccountName(account.username, account.alias);
            }
        }
        return null;
    }

    public final boolean hasEnabledAccounts() {
        return !((Collection) this.enabledAccounts).isEmpty();
    }

    public final List getDisabledAccounts() {
        return (List) this.disabledAccounts;
    }

    public final List getEnabledAccounts() {
        return (List) this.enabledAccounts;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecordingAccounts) {
                RecordingAccounts recordingAccounts = (RecordingAccounts) obj;
                return Intrinsics.areEqual(this.enabledAccounts, recordingAccounts.enabledAccounts) && Intrinsics.areEqual(this.disabledAccounts, recordingAccounts.disabledAccounts) && Intrinsics.areEqual(this.validUntilByAccount, recordingAccounts.validUntilByAccount) && this.everAvailable == recordingAccounts.everAvailable && this.nowEpochMs == recordingAccounts.nowEpochMs;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The 31-multiplier chain over enabled, disabled, validUntilByAccount and everAvailable,
        // plus the hash of nowEpochMs; since equals also compares nowEpochMs, two instances with
        // the same accounts but different times are unequal.
        return Long.hashCode(this.nowEpochMs) + ColumnLayoutHelper.hashBoolean((this.validUntilByAccount.hashCode() + ((this.disabledAccounts.hashCode() + (this.enabledAccounts.hashCode() * 31)) * 31)) * 31, 31, this.everAvailable);
    }

    public String toString() {
        return "RecordingAccounts(enabled=" + this.enabledAccounts + ", disabled=" + this.disabledAccounts + ", validUntilByAccount=" + this.validUntilByAccount + ", everAvailable=" + this.everAvailable + ", nowEpochMs=" + this.nowEpochMs + ")";
    }
}
