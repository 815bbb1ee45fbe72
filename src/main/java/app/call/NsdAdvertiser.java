/*
 * Advertises a service through NsdManager for a ServiceDiscovery host and holds a Wi-Fi multicast
 * lock while doing so. Each registration callback posts an EntryTask onto the host's handler with
 * its own code: 0 registered, 1 unregistered, 2 unregistration failed, 3 registration failed. stop
 * is the teardown path: it releases the lock first, then asks NsdManager to unregister, trying
 * again on later calls up to three attempts.
 */
package app.call;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class NsdAdvertiser implements NsdManager.RegistrationListener {
    public final ServiceDiscovery host;
    public final String serviceName;
    public WifiManager.MulticastLock multicastLock;
    public boolean stopRequested;
    public boolean unregistered;
    public int retryCount;

    public NsdAdvertiser(ServiceDiscovery host, String serviceName) {
        this.host = host;
        this.serviceName = serviceName;
    }

    public final void acquireLock() {
        WifiManager wifiManager = (WifiManager) this.host.appContext.getSystemService(WifiManager.class);
        WifiManager.MulticastLock multicastLockCreateMulticastLock = wifiManager.createMulticastLock("TelefonSIP:colleague-advertisement");
        // Not reference counted, so a single release frees the lock however many times acquire
        // ran.
        multicastLockCreateMulticastLock.setReferenceCounted(false);
        this.multicastLock = multicastLockCreateMulticastLock;
        multicastLockCreateMulticastLock.acquire();
    }

    public final void releaseLock() {
        Object result;
        WifiManager.MulticastLock multicastLock = this.multicastLock;
        if (multicastLock == null) {
            return;
        }
        // A lock that is no longer held is simply dropped; a release that throws marks the host as
        // failed.
        if (multicastLock.isHeld()) {
            try {
                multicastLock.release();
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
                this.host.failed = true;
            }
            // Keep the lock reference when releasing failed
            if (result instanceof Result.Failure) {
                return;
            }
        }
        this.multicastLock = null;
    }

    public final void stop() {
        Object result;
        this.stopRequested = true;
        releaseLock();
        // retryCount counts unregister attempts, not failures: only the first three stop calls
        // reach unregisterService, and later calls only release the lock. unregistered turns true
        // once the call returns without throwing, which means the request was accepted; completion
        // arrives later through onServiceUnregistered.
        if (this.unregistered || this.retryCount >= 3) {
            return;
        }
        this.retryCount++;
        try {
            this.host.nsdManager.unregisterService(this);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        this.unregistered = !(result instanceof Result.Failure);
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onServiceRegistered(NsdServiceInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Each callback only posts its task, so the handling runs on the host handler's thread.
        this.host.handler.post(new EntryTask(this, this.host, 0));
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.host.handler.post(new EntryTask(this, this.host, 3));
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onServiceUnregistered(NsdServiceInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.host.handler.post(new EntryTask(this, this.host, 1));
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.host.handler.post(new EntryTask(this, this.host, 2));
    }
}
