/*
 * Computes the wait before the next registration attempt from a failure code. It keeps separate
 * escalating counters for timeouts, non-5xx SIP errors and all other failures, plus one-shot flags
 * for a 401 and a DNS failure. Counters only grow here and stop at the last table entry.
 */
package app.call;

public final class RegistrationBackoff {
    public static final long[] TIMEOUT_DELAYS_MS = new long[]{1000, 2000, 5000, 10000, 30000, 60000};
    public static final long[] SHORT_DELAYS_MS = new long[]{15000, 30000, 60000, 120000};
    public static final long[] SERVER_ERROR_DELAYS_MS = new long[]{60000, 120000};
    public int serverErrorAttempts;
    public int genericAttempts;
    public int timeoutAttempts;

    public boolean dnsRetried;
    public boolean unauthorizedRetried;
    public boolean lastWasUnauthorized;

    public synchronized boolean isCredentialRejected(int error) {
        // 403 always counts as rejected; 401 counts unless the last delay was the one-shot 401
        // retry.
        return error == 403 || (error == 401 && !this.lastWasUnauthorized);
    }

    public static boolean isRegistrationFailure(int sipCode) {
        if (sipCode == -7 || sipCode == -15 || sipCode == -16 || sipCode == -17 || sipCode == -6)
            return true;
        return sipCode >= 300 && sipCode <= 699;
    }

    public synchronized long nextRetryDelay(int error, boolean credentialsAvailable) {
        if (!isRegistrationFailure(error)) {
            throw new IllegalArgumentException("Not a registration failure");
        }
        // The first 401 with credentials waits 3 s; a later 401 falls through to the SIP error
        // table (60 s, then 120 s).
        this.lastWasUnauthorized = error == 401 && credentialsAvailable && !this.unauthorizedRetried;
        if (this.lastWasUnauthorized) {
            this.unauthorizedRetried = true;
            return 3000;
        }
        // -7 walks 1, 2, 5, 10 and 30 s, then 60 s from then on.
        if (error == -7) {
            long result = TIMEOUT_DELAYS_MS[this.timeoutAttempts];
            if (this.timeoutAttempts < 5) {
                this.timeoutAttempts++;
            }
            return result;
        }
        // -17 retries at once the first time, later it uses the general table.
        if (error == -17 && !this.dnsRetried) {
            this.dnsRetried = true;
            return 0;
        }
        // Codes 300 to 699 other than 408 and 5xx use the error table.
        if (error >= 300 && error <= 699 && error != 408 && (error < 500 || error > 599)) {
            long result = SERVER_ERROR_DELAYS_MS[this.serverErrorAttempts];
            if (this.serverErrorAttempts < SERVER_ERROR_DELAYS_MS.length - 1) {
                this.serverErrorAttempts++;
            }
            return result;
        }
        // Remaining codes, including 408, 5xx, -6, -15 and -16, step 15, 30 and 60 s, then stay at
        // 120 s.
        long result = SHORT_DELAYS_MS[Math.min(this.genericAttempts, SHORT_DELAYS_MS.length - 1)];
        if (this.genericAttempts < SHORT_DELAYS_MS.length - 1) {
            this.genericAttempts++;
        }
        return result;
    }
}
