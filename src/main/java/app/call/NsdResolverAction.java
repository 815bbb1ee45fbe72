/*
 * Two-argument callback for a ServiceDiscovery owner, whose behavior is chosen by kind. Kind 0
 * starts resolving an NSD service, through a service-info callback on API 34 and above or
 * resolveService below that, and returns a Disposer for the listener. Kind 1 handles a resolved
 * service name by decrypting its attributes into a ColleaguePeer, updating the owner's entry cache
 * and publishing state. Any other kind posts a delayed action on the owner's handler and returns a
 * Disposer for it.
 */
package app.call;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import app.coroutine.Disposer;
import cache.KeyedCache;
import app.actionmode.TaskRunnable;
import sip.credentials.LoginRecord;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class NsdResolverAction implements Function2 {
    public final int kind;
    public final ServiceDiscovery owner;

    public NsdResolverAction(ServiceDiscovery owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        int i = this.kind;
        ServiceDiscovery host = this.owner;

        switch (i) {
            case 0: {
                NsdManager nsdManager = host.nsdManager;
                NsdServiceInfo serviceInfo = (NsdServiceInfo) firstArg;
                ServiceAttempt serviceAttempt = (ServiceAttempt) secondArg;
                Intrinsics.checkNotNullParameter(serviceInfo, "info");
                Intrinsics.checkNotNullParameter(serviceAttempt, "callback");

                // registerServiceInfoCallback exists only from API 34; older releases use the
                // one-shot resolveService with its own listener.
                if (Build.VERSION.SDK_INT >= 34) {
                    ServiceInfoCallbackListener listener = new ServiceInfoCallbackListener(host, serviceAttempt);
                    nsdManager.registerServiceInfoCallback(serviceInfo, host.appContext.getMainExecutor(), listener);
                    return new Disposer(12, host, listener);
                }

                NsdResolveListener resolveListener = new NsdResolveListener(host, serviceAttempt);
                nsdManager.resolveService(serviceInfo, resolveListener);
                return new Disposer(11, host, resolveListener);
            }

            case 1: {
                String serviceName = (String) firstArg;
                NsdServiceInfo serviceInfo = (NsdServiceInfo) secondArg;
                Intrinsics.checkNotNullParameter(serviceName, "name");

                byte[] versionFlag = NsdCrypto.VERSION_BYTES;
                ColleagueConfig config = host.findSelectedConfig();
                KeyedCache cache = host.entryCache;
                UUID myId = host.installationId;
                ColleagueConfig activeConfig = host.findSelectedConfig();
                // If this record is null, or serviceInfo or the installation id is null,
                // resolvedPeer stays null and the name is dropped from the cache.
                LoginRecord authRecord = NsdCrypto.deriveConfig(config.server, activeConfig.login);

                try {
                    ColleaguePeer resolvedPeer = null;

                    // From API 33 the service reports its network, and a service found on a
                    // network other than host.activeNetwork is not decoded; older releases skip
                    // that check.
                    if (serviceInfo != null && authRecord != null && myId != null &&
                            (Build.VERSION.SDK_INT < 33 ||
                                    Intrinsics.areEqual(serviceInfo.getNetwork(), host.activeNetwork))) {

                        Map attributes = serviceInfo.getAttributes();
                        Intrinsics.checkNotNullExpressionValue(attributes, "getAttributes(...)");
                        resolvedPeer = NsdCrypto.decryptPayloadMap(authRecord, attributes, myId);
                    }

                    // A null peer, including a null result from decryptPayloadMap, removes any
                    // cached entry under this name.
                    if (resolvedPeer == null) {
                        cache.entries.remove(serviceName);
                    } else {
                        LinkedHashMap entries = cache.entries;
                        // At most 200 peers are kept; known names are always updated
                        if (entries.containsKey(serviceName) || entries.size() < 200) {
                            entries.put(serviceName, resolvedPeer);
                        }
                    }

                    host.publishState();
                } finally {
                    // Overwrites the derived secret with zeros whether decoding succeeds or
                    // throws, so the key bytes are not kept in memory.
                    if (authRecord != null) {
                        ArraysKt.fill(authRecord.secret, (byte) 0, 0, authRecord.secret.length);
                    }
                }
                return Unit.INSTANCE;
            }

            default: {
                // firstArg is the delay in milliseconds for postDelayed and secondArg is the
                // action; the returned Disposer is tied to the posted task.
                long timeout = ((Long) firstArg).longValue();
                Function0 callback = (Function0) secondArg;
                Intrinsics.checkNotNullParameter(callback, "action");
                TaskRunnable task = new TaskRunnable(callback, 1);
                host.handler.postDelayed(task, timeout);
                return new Disposer(10, host, task);
            }
        }
    }
}
