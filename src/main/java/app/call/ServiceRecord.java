/*
 * Queued probe target keyed by key, tracking its running attempt, its attempt count and its retry
 * handle.
 */
package app.call;

import kotlin.jvm.functions.Function0;

public final class ServiceRecord {

    public final String key;

    public final Object payload;

    public ServiceAttempt attempt;

    public int attempts;

    public Function0 retryHandle;

    public ServiceRecord(Object payload, String key) {
        this.key = key;
        this.payload = payload;
    }
}
