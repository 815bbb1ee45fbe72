/*
 * Runnable that drives a ServiceDiscovery lifecycle, chosen by kind. Kind 0 stops discovery with
 * argument false and publishes state. Kind 1 sets registered to true and discoveryWanted to false,
 * stops discovery, stops every advertiser and registration listener, unregisters the network
 * callback and publishes state. Kind 2 reacts to a network change only while registered is false,
 * and other kinds restart discovery only when not registered and discovery is wanted; after kind 1
 * has run, both of those paths do nothing.
 */
package app.call;

import kotlin.ResultKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class RegistrationTask implements Runnable {
    public final int kind;
    public final ServiceDiscovery owner;

    public RegistrationTask(ServiceDiscovery owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ServiceDiscovery host = this.owner;
                host.stopDiscovery(false);
                host.publishState();
                break;
            }
            case 1: {
                ServiceDiscovery host = this.owner;
                host.registered = true;
                host.discoveryWanted = false;
                host.stopDiscovery(true);

                LinkedHashMap registrations = host.registrations;
                Set keys = registrations.keySet();
                Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                // Iterates a copied key list because entries are removed from the map inside the
                // loop; removing during iteration over keySet itself would throw
                // ConcurrentModificationException.
                Iterator keyIterator = CollectionsKt.toList((Iterable) keys).iterator();
                while (keyIterator.hasNext()) {
                    NsdAdvertiser advertiser = (NsdAdvertiser) registrations.remove((String) keyIterator.next());
                    if (advertiser != null) {
                        advertiser.stop();
                    }
                }

                // Stops each listener from a snapshot list, so changes to registrationListeners
                // during stop cannot disturb the loop.
                Iterator listenerIterator = CollectionsKt.toList(host.registrationListeners).iterator();
                while (listenerIterator.hasNext()) {
                    ((NsdAdvertiser) listenerIterator.next()).stop();
                }

                // A failure to unregister is caught and dropped, so publishState still runs.
                try {
                    host.connectivityManager.unregisterNetworkCallback(host.networkCallback);
                } catch (Throwable t) {
                    ResultKt.createFailure(t);
                }
                host.publishState();
                break;
            }
            case 2: {
                ServiceDiscovery host = this.owner;
                if (!host.registered) {
                    host.onNetworkChanged();
                }
                break;
            }
            default: {
                ServiceDiscovery host = this.owner;
                // Order for a restart: stop the old discovery, take up the current network, start
                // discovery again, then publish.
                if (!host.registered && host.discoveryWanted) {
                    host.stopDiscovery(true);
                    host.onNetworkChanged();
                    host.startDiscovery();
                    host.publishState();
                }
                break;
            }
        }
    }
}
