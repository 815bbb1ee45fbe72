/*
 * Immutable value holding an account probe's registration result code and two flags. equals,
 * hashCode and toString all use the same three fields, so two results built from equal values
 * compare equal and work as map keys.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;

public final class ProductAccountProbeResult {

    public final int registrationResult;

    public final boolean candidateReachedTwoHundred;

    public final boolean candidateUnregisterConfirmed;

    public ProductAccountProbeResult(int registrationResult, boolean candidateReachedTwoHundred, boolean candidateUnregisterConfirmed) {
        this.registrationResult = registrationResult;
        this.candidateReachedTwoHundred = candidateReachedTwoHundred;
        this.candidateUnregisterConfirmed = candidateUnregisterConfirmed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductAccountProbeResult)) {
            return false;
        }
        ProductAccountProbeResult productAccountProbeResult = (ProductAccountProbeResult) obj;
        return this.registrationResult == productAccountProbeResult.registrationResult && this.candidateReachedTwoHundred == productAccountProbeResult.candidateReachedTwoHundred && this.candidateUnregisterConfirmed == productAccountProbeResult.candidateUnregisterConfirmed;
    }

    public final int hashCode() {
        // Folds registrationResult, then candidateReachedTwoHundred, with multiplier 31 and adds
        // the hash of candidateUnregisterConfirmed, so equal objects hash alike.
        return Boolean.hashCode(this.candidateUnregisterConfirmed) + ColumnLayoutHelper.hashBoolean(Integer.hashCode(this.registrationResult) * 31, 31, this.candidateReachedTwoHundred);
    }

    public final String toString() {
        return "ProductAccountProbeResult(registrationResult=" + this.registrationResult + ", candidateReachedTwoHundred=" + this.candidateReachedTwoHundred + ", candidateUnregisterConfirmed=" + this.candidateUnregisterConfirmed + ")";
    }
}
