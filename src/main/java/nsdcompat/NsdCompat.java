package nsdcompat;

import android.net.Network;
import android.net.nsd.NsdManager;

import java.util.concurrent.Executor;

/**
 * The network-bound DNS-SD discovery that NsdManager offers from API 33. ServiceDiscovery calls it
 * only on those versions and uses the unbound discoverServices below them.
 */
public final class NsdCompat {
    private NsdCompat() {
    }

    /**
     * Discovers the colleague service (the same type ServiceDiscovery announces, over DNS-SD)
     * on the given network only; results arrive on the executor.
     */
    public static void discoverOnNetwork(NsdManager manager, Network network, Executor executor, NsdManager.DiscoveryListener listener) {
        manager.discoverServices("_bitcaller._udp", NsdManager.PROTOCOL_DNS_SD, network, executor, listener);
    }
}
