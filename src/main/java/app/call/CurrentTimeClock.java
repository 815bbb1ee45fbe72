/*
 * Wraps System.currentTimeMillis as a no-argument Kotlin function so it can be passed where a
 * Function0 clock is expected. CURRENT_TIME_MILLIS is the shared instance, and each invoke returns
 * the current time boxed as a Long.
 */
package app.call;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeClock extends FunctionReferenceImpl implements Function0 {
    public static final CurrentTimeClock CURRENT_TIME_MILLIS =
            new CurrentTimeClock(
                    0, System.class, "currentTimeMillis",
                    "currentTimeMillis()J", 0);

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }

    public CurrentTimeClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
