/*
 * Runs on the discovery handler with a resolved NsdServiceInfo for one attempt. Every action value
 * takes the same path: if the attempt is still current, its service key and the info go to the
 * scheduler's stopHandler, and a scheduler that is not concurrent then completes the attempt with
 * false.
 */
package app.call;

import android.net.nsd.NsdServiceInfo;

public final class ServiceResolvedTask implements Runnable {
    public final int action;
    public final ServiceAttempt attempt;
    public final NsdServiceInfo serviceInfo;

    public ServiceResolvedTask(ServiceAttempt serviceAttempt, NsdServiceInfo nsdServiceInfo, int i) {
        this.action = i;
        this.attempt = serviceAttempt;
        this.serviceInfo = nsdServiceInfo;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ServiceAttempt serviceAttempt = this.attempt;
                ProbeScheduler probeScheduler = serviceAttempt.scheduler;
                // A stale attempt's result is dropped, so it is never reported against a newer
                // attempt.
                if (serviceAttempt.isCurrent()) {
                    probeScheduler.stopHandler.invoke(serviceAttempt.service.key, this.serviceInfo);
                    // With concurrent set, the attempt is left open after reporting.
                    if (!probeScheduler.concurrent) {
                        ProbeScheduler.completeAttempt(probeScheduler, serviceAttempt, false);
                    }
                }
                return;
            }
            default: {
                ServiceAttempt serviceAttempt2 = this.attempt;
                ProbeScheduler probeScheduler2 = serviceAttempt2.scheduler;
                if (serviceAttempt2.isCurrent()) {
                    probeScheduler2.stopHandler.invoke(serviceAttempt2.service.key, this.serviceInfo);
                    if (!probeScheduler2.concurrent) {
                        ProbeScheduler.completeAttempt(probeScheduler2, serviceAttempt2, false);
                    }
                }
                return;
            }
        }
    }
}
