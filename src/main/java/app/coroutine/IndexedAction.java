package app.coroutine;

import app.call.ProbeScheduler;
import app.call.ServiceRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The delayed retry of a colleague lookup (kind 13): the service goes back in the queue unless it
 * is attempting again or was dropped meanwhile, and the queue runs.
 */
public final class IndexedAction implements Function0 {
    public final int kind;
    public final ServiceRecord service;
    public final ProbeScheduler scheduler;

    public IndexedAction(int kind, ServiceRecord service, ProbeScheduler scheduler) {
        this.kind = kind;
        this.service = service;
        this.scheduler = scheduler;
    }

    @Override
    public final Object invoke() {
        ServiceRecord service = this.service;
        ProbeScheduler scheduler = this.scheduler;
        service.retryHandle = null;
        if (service.attempt == null && scheduler.services.get(service.key) == service && !scheduler.queue.contains(service)) {
            scheduler.queue.addLast(service);
            scheduler.drain();
        }
        return Unit.INSTANCE;
    }
}
