/*
 * One run of a ServiceRecord under a ProbeScheduler, holding the timeout and starter handles that
 * release invokes when the run ends.
 */
package app.call;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceAttempt {

    public final ProbeScheduler scheduler;

    public final ServiceRecord service;

    public Function0 operation;

    public Function0 timeout;

    public ServiceAttempt(ProbeScheduler scheduler, ServiceRecord service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.scheduler = scheduler;
        this.service = service;
    }

    // True while the service is still registered and this is its running attempt.
    public final boolean isCurrent() {
        return this.scheduler.services.get(this.service.key) == this.service && this.service.attempt == this;
    }

    /**
     * Does nothing for a stale attempt, so a late failure cannot end, retry or drain on behalf of
     * a newer one.
     */
    public final void fail() {
        if (isCurrent()) {
            ProbeScheduler.completeAttempt(this.scheduler, this, true);
        }
    }
}
