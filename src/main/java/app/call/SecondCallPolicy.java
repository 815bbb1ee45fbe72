package app.call;

/**
 * What an account does with a second call while one is in progress: NOTIFY shows it as a waiting
 * call (the native waiting policy gets true), BUSY lets the native side refuse it. BUSY is the
 * default, also for a stored name that no longer matches (CallUtils.findBusyStateByName).
 */
public enum SecondCallPolicy {
    NOTIFY,
    BUSY;

    /**
     * Whether a failed dial (operation 8 or 20) is tried once more on its line before the error is
     * shown. Only an outgoing call the native side already numbered (callId above 0), named by a
     * frame that carries its line (flag bit one) and not yet active, qualifies, and only while a
     * network is up (networkType as the bridge gets it: 0 none, 1 Wi-Fi, 2 cellular, 3 ethernet, 4
     * other) and when the request failed on the way rather than being refused: 408 Request Timeout,
     * 503 Service Unavailable, or a native failure other than -1 (bad target) and -3 (the account
     * may not call, or no line is free).
     */
    public static boolean isRecoverable(int result, int networkType, long callId, boolean hasLine, boolean outgoing, boolean ready) {
        if (!outgoing || !hasLine || ready || callId <= 0L || networkType == 0) {
            return false;
        }
        if (result == 408 || result == 503) {
            return true;
        }
        return result < 0 && result != -1 && result != -3;
    }
}
