/*
 * Receives Android network service discovery resolve callbacks for one ServiceAttempt and posts
 * each result to the discovery host's handler, so the follow-up work runs on that handler's
 * thread.
 */
package app.call;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import kotlin.jvm.internal.Intrinsics;

public final class NsdResolveListener implements NsdManager.ResolveListener {

    public final ServiceDiscovery manager;
    public final ServiceAttempt request;

    public NsdResolveListener(ServiceDiscovery nsdHost, ServiceAttempt request) {
        this.manager = nsdHost;
        this.request = request;
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo nsdServiceInfo, int i) {
        Intrinsics.checkNotNullParameter(nsdServiceInfo, "service");
        // The error code is not used; ResolveFailureTask with action 0 retires the attempt.
        this.manager.handler.post(new ResolveFailureTask(request, 0));
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
        Intrinsics.checkNotNullParameter(nsdServiceInfo, "service");
        // ServiceResolvedTask checks on the handler that the attempt is still current.
        this.manager.handler.post(new ServiceResolvedTask(request, nsdServiceInfo, 0));
    }
}
