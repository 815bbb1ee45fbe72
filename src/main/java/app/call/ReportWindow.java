/*
 * A labelled time span given by from and until values, compared and hashed as a value over all
 * three fields.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class ReportWindow {
    public final long from;
    public final long until;
    public final String label;

    /**
     * No ordering between from and until is checked.
     */
    public ReportWindow(long from, long until, String label) {
        this.from = from;
        this.until = until;
        this.label = label;
    }

    @Override
    public final String toString() {
        return "ReportWindow(from=" + this.from + ", until=" + this.until + ", label=" + this.label + ")";
    }

    @Override
    public final int hashCode() {
        // Mixes the two long hashes and the label's hash with factor 31, matching equals.
        return (((Long.hashCode(this.from) * 31) + Long.hashCode(this.until)) * 31) + this.label.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportWindow)) {
            return false;
        }
        ReportWindow reportWindow = (ReportWindow) obj;
        return this.from == reportWindow.from && this.until == reportWindow.until && Intrinsics.areEqual(this.label, reportWindow.label);
    }
}
