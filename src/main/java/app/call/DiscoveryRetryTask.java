/*
 * Runnable with two modes chosen by constructor argument order. Mode 0 marks the ServiceDiscovery
 * as failed, republishes its state, and counts the failure on the listener. While that count stays
 * under three, mode 0 posts a mode 1 task on the manager's handler after 500 ms. Mode 1 asks the
 * NsdManager to stop discovery for the listener and captures any throwable instead of propagating
 * it.
 */
package app.call;

import kotlin.ResultKt;

public final class DiscoveryRetryTask implements Runnable {
    public final int kind;
    public final NsdDiscoveryListener listener;
    public final ServiceDiscovery manager;

    /**
     * Taking the manager first selects mode 0, the failure handler.
     */
    public DiscoveryRetryTask(ServiceDiscovery serviceDiscovery, NsdDiscoveryListener nsdDiscoveryListener) {
        this.kind = 0;
        this.manager = serviceDiscovery;
        this.listener = nsdDiscoveryListener;
    }

    /**
     * Taking the listener first selects mode 1, the stop step that mode 0 posts.
     */
    public DiscoveryRetryTask(NsdDiscoveryListener nsdDiscoveryListener, ServiceDiscovery serviceDiscovery) {
        this.kind = 1;
        this.listener = nsdDiscoveryListener;
        this.manager = serviceDiscovery;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ServiceDiscovery serviceDiscovery = this.manager;
                // The failed flag is set before publishState, so the published state already
                // carries the failure.
                serviceDiscovery.failed = true;
                serviceDiscovery.publishState();
                NsdDiscoveryListener nsdDiscoveryListener = this.listener;
                // Schedule stopping discovery while fewer than three attempts were made.
                if (++nsdDiscoveryListener.state < 3) {
                    // If state starts at 0, the first failure (0 to 1) and the second (1 to 2)
                    // each post a stop. The third (2 to 3) posts nothing.
                    serviceDiscovery.handler.postDelayed(new DiscoveryRetryTask(nsdDiscoveryListener, serviceDiscovery), 500L);
                }
                break;
            default:
                try {
                    // A throwable from stopServiceDiscovery is handed to ResultKt.createFailure and not rethrown.
                    this.manager.nsdManager.stopServiceDiscovery(this.listener);
                    break;
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    break;
                }
        }
    }
}
