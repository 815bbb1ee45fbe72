/*
 * Receives Android network-service discovery callbacks and hands each relevant event to the owning
 * ServiceDiscovery by posting a task on its handler, so that work runs on the handler's thread.
 * Start failures, stop failures, found services and lost services each post one task, and most of
 * these tasks carry the session id. Discovery started and discovery stopped only null-check their
 * argument.
 */
package app.call;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import kotlin.jvm.internal.Intrinsics;

public final class NsdDiscoveryListener implements NsdManager.DiscoveryListener {
    public int state;
    public final ServiceDiscovery owner;
    public final long sessionId;

    public NsdDiscoveryListener(long sessionId, ServiceDiscovery owner) {
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public final void onDiscoveryStarted(String serviceType) {
        Intrinsics.checkNotNullParameter(serviceType, "type");
    }

    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        Intrinsics.checkNotNullParameter(serviceType, "type");
        ServiceDiscovery serviceDiscovery = this.owner;
        // A failed start posts a PlaybackTask carrying the session id. The error code is not
        // passed on.
        serviceDiscovery.handler.post(new PlaybackTask(this.sessionId, serviceDiscovery));
    }

    @Override
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
        Intrinsics.checkNotNullParameter(serviceType, "type");
        ServiceDiscovery serviceDiscovery = this.owner;
        // A failed stop passes this listener object itself instead of the session id, and it too
        // drops the error code.
        serviceDiscovery.handler.post(new DiscoveryRetryTask(serviceDiscovery, this));
    }

    @Override
    public final void onDiscoveryStopped(String serviceType) {
        Intrinsics.checkNotNullParameter(serviceType, "type");
    }

    @Override
    public final void onServiceFound(NsdServiceInfo serviceInfo) {
        Intrinsics.checkNotNullParameter(serviceInfo, "info");
        ServiceDiscovery serviceDiscovery = this.owner;
        // Found and lost events share ServiceEventTask and differ only in the last argument: 1
        // here, 0 for a lost service.
        serviceDiscovery.handler.post(new ServiceEventTask(this.sessionId, serviceDiscovery, serviceInfo, 1));
    }

    @Override
    public final void onServiceLost(NsdServiceInfo serviceInfo) {
        Intrinsics.checkNotNullParameter(serviceInfo, "info");
        ServiceDiscovery serviceDiscovery = this.owner;
        serviceDiscovery.handler.post(new ServiceEventTask(this.sessionId, serviceDiscovery, serviceInfo, 0));
    }
}
