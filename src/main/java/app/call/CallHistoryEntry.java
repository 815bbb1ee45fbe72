/*
 * Immutable record of one call in the history: the number, direction, start time, duration in
 * seconds, result code, label and routing details such as city route, transfer, consultation and
 * DDI destination, plus an account id. The mask constructor fills defaults for the optional
 * fields, and copy rebuilds an entry changing only the number, result code, label or account.
 * equals and hashCode cover all twelve fields, so two entries are equal only when every field
 * matches.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CallHistoryEntry {
    public final String number;
    public final CallDirection direction;
    /**
     * toString labels this value as epoch milliseconds.
     */
    public final long startedAt;
    public final long durationSeconds;
    public final int resultCode;
    public final String label;
    public final boolean cityRoute;
    public final String transferredBy;
    public final boolean consultation;
    public final boolean transferred;
    public final DdiDestination ddiDestination;
    public final String accountId;

    /**
     * Only number and direction are checked for null; every other reference field may be null.
     */
    public CallHistoryEntry(String number, CallDirection direction, long startedAt, long durationSeconds, int resultCode, String label, boolean cityRoute, String transferredBy, boolean consultation, boolean transferred, DdiDestination ddiDestination, String accountId) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(direction, "direction");
        this.number = number;
        this.direction = direction;
        this.startedAt = startedAt;
        this.durationSeconds = durationSeconds;
        this.resultCode = resultCode;
        this.label = label;
        this.cityRoute = cityRoute;
        this.transferredBy = transferredBy;
        this.consultation = consultation;
        this.transferred = transferred;
        this.ddiDestination = ddiDestination;
        this.accountId = accountId;
    }

    /**
     * Each set mask bit replaces one argument with its default: 32 makes label null, 64 makes
     * cityRoute false, 128 makes transferredBy null, 512 makes transferred false and 1024 makes
     * ddiDestination null. This overload takes no consultation argument, so consultation is true
     * unless bit 256 is set. For example, mask 288 (32 plus 256) gives a null label and
     * consultation false.
     */
    public CallHistoryEntry(String number, CallDirection direction2, long startedAt, long durationSeconds, int resultCode, String label, boolean cityRoute, String transferredBy, boolean transferred, DdiDestination ddiDestination2, String accountId, int mask) {
        this(number, direction2, startedAt, durationSeconds, resultCode,
                (mask & 32) != 0 ? null : label,
                (mask & 64) != 0 ? false : cityRoute,
                (mask & 128) != 0 ? null : transferredBy,
                (mask & 256) == 0,
                (mask & 512) != 0 ? false : transferred,
                (mask & 1024) != 0 ? null : ddiDestination2,
                accountId);
    }

    /**
     * Flag bits choose which values come from the existing entry: 1 keeps the number, 16 the
     * result code, 32 the label and 2048 the account id, and a clear bit takes the argument.
     * Direction, times, routing and transfer fields are always carried over. For example, flags
     * 2049 with resultCode 3 and label "x" keep the number and account, and set the result to 3
     * and the label to "x".
     */
    public static CallHistoryEntry copy(CallHistoryEntry entry, String number, int resultCode, String label, String accountId, int flags) {
        String finalNumber = (flags & 1) != 0 ? entry.number : number;
        CallDirection direction = entry.direction;
        long startedAt = entry.startedAt;
        long duration = entry.durationSeconds;
        int finalResult = (flags & 16) != 0 ? entry.resultCode : resultCode;
        String finalLabel = (flags & 32) != 0 ? entry.label : label;
        boolean cityRoute = entry.cityRoute;
        String transferredBy = entry.transferredBy;
        boolean consultation = entry.consultation;
        boolean transferred = entry.transferred;
        DdiDestination ddi = entry.ddiDestination;
        String finalAccount = (flags & 2048) != 0 ? entry.accountId : accountId;

        // With flag 1 clear, a null number argument fails this check.
        Intrinsics.checkNotNullParameter(finalNumber, "number");
        Intrinsics.checkNotNullParameter(direction, "direction");

        return new CallHistoryEntry(finalNumber, direction, startedAt, duration, finalResult, finalLabel, cityRoute, transferredBy, consultation, transferred, ddi, finalAccount);
    }

    public final boolean getCityRoute() {
        return this.cityRoute;
    }

    public final String getNumber() {
        return this.number;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CallHistoryEntry)) return false;
        CallHistoryEntry other = (CallHistoryEntry) obj;
        if (!Intrinsics.areEqual(this.number, other.number)) return false;
        if (this.direction != other.direction) return false;
        if (this.startedAt != other.startedAt) return false;
        if (this.durationSeconds != other.durationSeconds) return false;
        if (this.resultCode != other.resultCode) return false;
        if (!Intrinsics.areEqual(this.label, other.label)) return false;
        if (this.cityRoute != other.cityRoute) return false;
        if (!Intrinsics.areEqual(this.transferredBy, other.transferredBy)) return false;
        if (this.consultation != other.consultation) return false;
        if (this.transferred != other.transferred) return false;
        if (!Intrinsics.areEqual(this.ddiDestination, other.ddiDestination)) return false;
        return Intrinsics.areEqual(this.accountId, other.accountId);
    }

    /**
     * Folds the fields with multiplier 31 in the same order as equals; null label, transferredBy,
     * ddiDestination and accountId each contribute 0, so entries that equals treats as equal also
     * hash the same.
     */
    public final int hashCode() {
        int result = this.number.hashCode() * 31;
        int timeHash = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong((this.direction.hashCode() + result) * 31, 31, this.startedAt), 31, this.durationSeconds);
        int totalHash = ColumnLayoutHelper.hashInt(this.resultCode, timeHash, 31);
        String labelStr = this.label;
        int cityHash = ColumnLayoutHelper.hashBoolean((totalHash + (labelStr == null ? 0 : labelStr.hashCode())) * 31, 31, this.cityRoute);
        String transferStr = this.transferredBy;
        int consHash = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean((cityHash + (transferStr == null ? 0 : transferStr.hashCode())) * 31, 31, this.consultation), 31, this.transferred);
        DdiDestination ddi = this.ddiDestination;
        int ddiHash = (consHash + (ddi == null ? 0 : ddi.hashCode())) * 31;
        String accStr = this.accountId;
        return ddiHash + (accStr != null ? accStr.hashCode() : 0);
    }

    /**
     * The output includes the number, transferredBy and accountId in plain text.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("ProductCallHistoryEntry(number=");
        builder.append(this.number);
        builder.append(", direction=");
        builder.append(this.direction);
        builder.append(", startedAtEpochMillis=");
        builder.append(this.startedAt);
        builder.append(", durationSeconds=");
        builder.append(this.durationSeconds);
        builder.append(", resultCode=");
        builder.append(this.resultCode);
        builder.append(", label=");
        builder.append(this.label);
        builder.append(", cityRoute=");
        builder.append(this.cityRoute);
        builder.append(", transferredBy=");
        builder.append(this.transferredBy);
        builder.append(", consultation=");
        builder.append(this.consultation);
        builder.append(", transferred=");
        builder.append(this.transferred);
        builder.append(", ddiDestination=");
        builder.append(this.ddiDestination);
        builder.append(", accountId=");
        builder.append(this.accountId);
        builder.append(")");
        return builder.toString();
    }
}
