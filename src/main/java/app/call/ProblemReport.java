/*
 * Immutable pair of a subject and a body with value equality over both, a matching hashCode and a
 * readable toString.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class ProblemReport {
    public final String body;
    public final String subject;

    public ProblemReport(String subject, String body) {
        this.subject = subject;
        this.body = body;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProblemReport)) {
            return false;
        }
        ProblemReport problemReport = (ProblemReport) other;
        return Intrinsics.areEqual(this.subject, problemReport.subject) && Intrinsics.areEqual(this.body, problemReport.body);
    }

    public int hashCode() {
        // Folds subject, then body, with factor 31; both are dereferenced, so hashing needs them
        // non-null.
        return (this.subject.hashCode() * 31) + this.body.hashCode();
    }

    public String toString() {
        return "ProblemReport(subject=" + this.subject + ", body=" + this.body + ")";
    }
}
