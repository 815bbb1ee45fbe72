/*
 * Runs probes over a queue of service records, at most one at a time unless concurrent is set.
 * drain takes records from the queue and starts each through the starter, tracking the run as a
 * ServiceAttempt in active. completeAttempt ends a run through release, may arm a retry through
 * the timer, and calls drain again so the next queued record starts. The Function0 handles
 * returned by timer and starter are stored on the attempt and invoked by release.
 */
package app.call;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import app.coroutine.IndexedAction;
import app.tasks.IndexedTask;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;

public final class ProbeScheduler {

    public final boolean concurrent;

    public final NsdResolverAction timer;

    public final NsdResolverAction starter;

    public final NsdResolverAction stopHandler;

    /**
     * Current record per key; ServiceAttempt.isCurrent treats an attempt as stale once its key
     * maps to another record or to none.
     */
    public final LinkedHashMap services;

    public final ArrayDeque queue;

    public final LinkedHashSet active;

    public ProbeScheduler(boolean concurrent, NsdResolverAction timer, NsdResolverAction starter, NsdResolverAction stopHandler) {
        this.concurrent = concurrent;
        this.timer = timer;
        this.starter = starter;
        this.stopHandler = stopHandler;
        this.services = new LinkedHashMap<>();
        this.queue = new ArrayDeque();
        this.active = new LinkedHashSet<>();
    }

    // Ends an attempt and, when asked, retries the service after 500 ms for at most three attempts.
    public static final void completeAttempt(ProbeScheduler scheduler, ServiceAttempt attempt, boolean retry) {
        ServiceRecord service = attempt.service;
        scheduler.release(attempt);
        // attempts already counts the run just ended, so a retry is armed after the first and
        // second attempts but not after the third.
        if (retry && service.attempts < 3) {
            service.retryHandle = (Function0) scheduler.timer.invoke(500L, new IndexedAction(13, service, scheduler));
        }
        scheduler.drain();
    }

    // Starts queued services; without concurrency only one runs at a time and it times out after 3 s.
    public final void drain() {
        while (true) {
            ArrayDeque queue = this.queue;
            if (queue.isEmpty()) {
                return;
            }
            Set active = this.active;
            boolean concurrent = this.concurrent;
            if (!concurrent && !active.isEmpty()) {
                return;
            }
            ServiceRecord service = (ServiceRecord) queue.removeFirst();
            ServiceAttempt attempt = new ServiceAttempt(this, service);
            service.attempts++;
            service.attempt = attempt;
            active.add(attempt);
            if (!concurrent) {
                Long delay = 3000L;
                IndexedTask onTimeout = new IndexedTask(11, attempt);
                attempt.timeout = (Function0) this.timer.invoke(delay, onTimeout);
            }
            try {
                Function0 operation = (Function0) this.starter.invoke(service.payload, attempt);
                // If the starter already ended this attempt, release ran before the handle was
                // stored, so the handle is invoked here instead.
                if (attempt.isCurrent()) {
                    attempt.operation = operation;
                    continue;
                }
                operation.invoke();
            } catch (Exception e) {
                // A throwing starter counts as a failed attempt, which may arm a retry; the loop
                // then goes on with the next queued record.
                attempt.fail();
            }
        }
    }

    /**
     * Detaches the attempt from its record and from active, then invokes the timeout and starter
     * handles it holds.
     */
    public final void release(ServiceAttempt attempt) {
        attempt.service.attempt = null;
        this.active.remove(attempt);
        Function0 timeout = attempt.timeout;
        if (timeout != null) {
            timeout.invoke();
        }
        Function0 operation = attempt.operation;
        if (operation != null) {
            operation.invoke();
        }
    }
}
