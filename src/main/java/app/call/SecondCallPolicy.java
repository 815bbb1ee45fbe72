package app.call;

/**
 * What an account does with a second call while one is in progress: NOTIFY shows it as a waiting
 * call (the native waiting policy gets true), BUSY lets the native side refuse it. BUSY is the
 * default, also for a stored name that no longer matches (CallUtils.findBusyStateByName).
 */
public enum SecondCallPolicy {
    NOTIFY,
    BUSY
}
