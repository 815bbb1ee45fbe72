package app.tasks;

import app.call.ServiceAttempt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The timeout of a colleague probe attempt (kind 11), run 3 s after a one-at-a-time attempt
 * starts: an attempt that is still the running one fails and its service is retried; one that
 * already ended is left alone.
 */
public final class IndexedTask implements Function0 {
    public final int kind;
    public final ServiceAttempt attempt;

    public IndexedTask(int kind, ServiceAttempt attempt) {
        this.kind = kind;
        this.attempt = attempt;
    }

    @Override
    public final Object invoke() {
        this.attempt.fail();
        return Unit.INSTANCE;
    }
}
