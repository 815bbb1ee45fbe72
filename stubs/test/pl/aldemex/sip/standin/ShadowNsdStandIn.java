package pl.aldemex.sip.standin;

import android.net.Network;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowNsdManager;

/**
 * Stands in for the Wi-Fi's DNS-SD (multicast service discovery) that Android's NsdManager talks
 * to: Robolectric's shadow only records the calls. A service another phone on this Wi-Fi announces
 * (announce) is found by every discovery running on the phone (NsdManager.discoverServices on a
 * network, as ServiceDiscovery asks from API 33), as a service of the type that discovery asks for
 * and on its network, and resolves (registerServiceInfoCallback, API 34) to its attributes. The
 * app's own calls go on to Robolectric's shadow, which keeps its record of them.
 */
@Implements(NsdManager.class)
public class ShadowNsdStandIn extends ShadowNsdManager {
    /** The other phones' services, by name: their attributes. */
    private static final Map<String, Map<String, String>> announced = new LinkedHashMap<>();
    /** The running discoveries: type, network, executor, listener. */
    private static final List<Object[]> discoveries = new ArrayList<>();

    /** Another phone on this Wi-Fi announces the service name with these attributes. */
    public static void announce(String name, Map<String, String> attributes) {
        List<Object[]> running;
        synchronized (announced) {
            announced.put(name, attributes);
            running = new ArrayList<>(discoveries);
        }
        for (Object[] discovery : running) {
            found(discovery, name);
        }
    }

    @Resetter
    public static void reset() {
        synchronized (announced) {
            announced.clear();
            discoveries.clear();
        }
        ShadowNsdManager.reset();
    }

    @Implementation(minSdk = 33)
    @Override
    protected void discoverServices(String type, int protocol, Network network, Executor executor,
            NsdManager.DiscoveryListener listener) {
        super.discoverServices(type, protocol, network, executor, listener);
        Object[] discovery = {type, network, executor, listener};
        List<String> names;
        synchronized (announced) {
            discoveries.add(discovery);
            names = new ArrayList<>(announced.keySet());
        }
        executor.execute(() -> listener.onDiscoveryStarted(type));
        for (String name : names) {
            found(discovery, name);
        }
    }

    @Implementation
    @Override
    protected void stopServiceDiscovery(NsdManager.DiscoveryListener listener) {
        synchronized (announced) {
            discoveries.removeIf(discovery -> discovery[3] == listener);
        }
        super.stopServiceDiscovery(listener);
    }

    @Implementation(minSdk = 34)
    @Override
    protected void registerServiceInfoCallback(NsdServiceInfo info, Executor executor, Object callback) {
        super.registerServiceInfoCallback(info, executor, callback);
        Map<String, String> attributes;
        synchronized (announced) {
            attributes = announced.get(info.getServiceName());
        }
        if (attributes != null) {
            NsdServiceInfo resolved = service(info.getServiceName(), info.getServiceType(), info.getNetwork());
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                resolved.setAttribute(attribute.getKey(), attribute.getValue());
            }
            executor.execute(() -> ((NsdManager.ServiceInfoCallback) callback).onServiceUpdated(resolved));
        }
    }

    private static void found(Object[] discovery, String name) {
        NsdServiceInfo info = service(name, (String) discovery[0], (Network) discovery[1]);
        ((Executor) discovery[2]).execute(() -> ((NsdManager.DiscoveryListener) discovery[3]).onServiceFound(info));
    }

    private static NsdServiceInfo service(String name, String type, Network network) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(type);
        info.setNetwork(network);
        return info;
    }
}
