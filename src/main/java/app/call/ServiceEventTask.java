/*
 * Runs network service discovery events, each tied to the discovery generation it was created in
 * and skipped once that generation has changed. Kind 0 handles a lost service: it removes the
 * name's record from the resolver's map and queue, cancels its retry, releases any resolve
 * attempt, notifies the stop handler and drains the queue. Every other kind handles a found
 * service: it skips names derived from this installation's own configs, requires the expected
 * service type and a name of at most 63 characters, and queues a new record when the name is new
 * and fewer than 200 are tracked.
 */
package app.call;

import android.net.nsd.NsdServiceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceEventTask implements Runnable {
    public final int kind;
    public final long generation;
    public final ServiceDiscovery manager;
    public final NsdServiceInfo serviceInfo;

    /**
     * i selects the handling: 0 for a lost service, any other value for a found one. The
     * generation is captured when the task is built.
     */
    public ServiceEventTask(long j, ServiceDiscovery serviceDiscovery, NsdServiceInfo nsdServiceInfo, int i) {
        this.kind = i;
        this.generation = j;
        this.manager = serviceDiscovery;
        this.serviceInfo = nsdServiceInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NsdServiceInfo nsdServiceInfo = this.serviceInfo;
        ServiceDiscovery serviceDiscovery = this.manager;
        long j = this.generation;
        switch (this.kind) {
            case 0:
                // A task from an earlier discovery run does nothing.
                if (j == serviceDiscovery.generation) {
                    ProbeScheduler probeScheduler = serviceDiscovery.resolver;
                    String serviceName = nsdServiceInfo.getServiceName();
                    Intrinsics.checkNotNullExpressionValue(serviceName, "getServiceName(...)");
                    ServiceRecord probeEntry = (ServiceRecord) probeScheduler.services.remove(serviceName);
                    // An unknown name is ignored, so a repeated loss report does no harm.
                    if (probeEntry != null) {
                        probeScheduler.queue.remove(probeEntry);
                        Function0 cancelTimeout = probeEntry.retryHandle;
                        if (cancelTimeout != null) {
                            cancelTimeout.invoke();
                        }
                        ServiceAttempt resolveListener = probeEntry.attempt;
                        if (resolveListener != null) {
                            probeScheduler.release(resolveListener);
                        }
                        probeScheduler.stopHandler.invoke(serviceName, null);
                        // The record is gone from both the map and the queue before drain runs, so
                        // drain no longer sees it.
                        probeScheduler.drain();
                    }
                }
                break;
            default:
                if (j == serviceDiscovery.generation) {
                    UUID uuid = serviceDiscovery.installationId;
                    // Service names derived from our own configs; those are skipped.
                    Set ownNames;
                    // Without an installation id, no name counts as our own.
                    if (uuid == null) {
                        ownNames = SetsKt.emptySet();
                    } else {
                        Object configs = serviceDiscovery.configs;
                        ArrayList tokens = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) configs, 10));
                        Iterator iterator = ((Iterable) configs).iterator();
                        while (iterator.hasNext()) {
                            tokens.add(((ColleagueConfig) iterator.next()).token);
                        }
                        // A null token is appended so the id derived with no token also counts as
                        // our own; two configs therefore give three names.
                        List tokenList = CollectionsKt.plus(tokens, (String) null);
                        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tokenList, 10));
                        int size = tokenList.size();
                        for (int i = 0; i < size; i++) {
                            names.add(NsdCrypto.accountId(uuid, (String) tokenList.get(i)));
                        }
                        ownNames = CollectionsKt.toSet(names);
                    }
                    if (!ownNames.contains(nsdServiceInfo.getServiceName())) {
                        String serviceType = nsdServiceInfo.getServiceType();
                        Intrinsics.checkNotNullExpressionValue(serviceType, "getServiceType(...)");
                        // Drop trailing dots before comparing the type.
                        int end = serviceType.length();
                        // Example: a type ending in two dots loses both, and a type with no
                        // trailing dot is unchanged.
                        while (end > 0 && serviceType.charAt(end - 1) == '.') {
                            end--;
                        }
                        String trimmedType = serviceType.substring(0, end);
                        // 63 is the longest DNS label, and the name length is counted in chars.
                        if (Intrinsics.areEqual(trimmedType, "_bitcaller._udp") && nsdServiceInfo.getServiceName().length() <= 63) {
                            ProbeScheduler probeScheduler = serviceDiscovery.resolver;
                            String serviceName = nsdServiceInfo.getServiceName();
                            Intrinsics.checkNotNullExpressionValue(serviceName, "getServiceName(...)");
                            LinkedHashMap entries = probeScheduler.services;
                            // A duplicate name is ignored, and the map is capped at 200 entries.
                            // Once it is full, newly found services are dropped until a loss
                            // removes one.
                            if (!entries.containsKey(serviceName) && entries.size() < 200) {
                                ServiceRecord probeEntry = new ServiceRecord(nsdServiceInfo, serviceName);
                                entries.put(serviceName, probeEntry);
                                // Adding at the tail keeps the queue in the order services were
                                // found.
                                probeScheduler.queue.addLast(probeEntry);
                                probeScheduler.drain();
                            }
                        }
                    }
                }
                break;
        }
    }
}
