/*
 * Receives NSD service-info callbacks for one ServiceAttempt and posts each outcome as a task on
 * the owner's handler. An update becomes a resolved task, and loss or a failed registration
 * becomes a failure task with its own code.
 */
package app.call;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceInfoCallbackListener implements NsdManager.ServiceInfoCallback {
    public final ServiceAttempt listener;
    public final ServiceDiscovery owner;

    /**
     * Unregistration needs no follow-up here, so nothing is posted.
     */
    public final void onServiceInfoCallbackUnregistered() {
    }

    public ServiceInfoCallbackListener(ServiceDiscovery serviceDiscovery, ServiceAttempt listener) {
        this.owner = serviceDiscovery;
        this.listener = listener;
    }

    public final void onServiceUpdated(NsdServiceInfo serviceInfo) {
        Intrinsics.checkNotNullParameter(serviceInfo, "service");
        // Kind 1 goes with the updated service info to the attempt.
        this.owner.handler.post(new ServiceResolvedTask(this.listener, serviceInfo, 1));
    }

    public final void onServiceLost() {
        // Loss uses failure code 2, and a failed registration uses code 1.
        this.owner.handler.post(new ResolveFailureTask(this.listener, 2));
    }

    public final void onServiceInfoCallbackRegistrationFailed(int i) {
        // The platform's error code i is not passed on; every registration failure posts the same
        // code 1.
        this.owner.handler.post(new ResolveFailureTask(this.listener, 1));
    }
}
