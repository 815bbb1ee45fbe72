/*
 * Advertises the ready account configs and discovers colleagues over DNS-SD on the device's Wi-Fi
 * network. The constructor loads or creates a persistent installation id and registers a network
 * callback. onNetworkChanged tears down discovery when the chosen network changes, then has
 * syncRegistrations diff the wanted advertisements against announceState, and restarts discovery
 * if discoveryWanted is set. startDiscovery and stopDiscovery share the generation counter, the
 * timeout task and the resolver. startDiscovery does nothing while a listener exists, so
 * stopDiscovery must run before discovery can restart. publishState condenses peers, network and
 * config state into one ColleagueDiscoveryState for the listener. Most platform call failures are
 * caught and recorded in failed instead of propagating.
 */
package app.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import cache.KeyedCache;
import netcompat.NetworkRequestCompat;
import nsdcompat.NsdCompat;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import sip.credentials.LoginRecord;

public final class ServiceDiscovery {
    public final Context appContext;
    public final ConnectivityManager connectivityManager;
    public final NsdManager nsdManager;
    public final Handler handler;
    public final UUID installationId;
    public final ColleagueStateReducer stateListener;

    /**
     * Holds the account configs as a list. findSelectedConfig searches it by token. The publish
     * and sync paths drop repeated tokens (keeping the first) and keep only ready configs.
     */
    public Object configs;
    /**
     * Maps each token to its advertiser. An entry is added just before registerService and removed
     * on withdrawal or when registration throws.
     */
    public final LinkedHashMap registrations;
    public final LinkedHashSet registrationListeners;
    /**
     * first holds the token-to-config map last announced, and second the network handle it was
     * announced on. syncRegistrations diffs against both and then overwrites them.
     */
    public final core.AccountRepository announceState;
    public final KeyedCache entryCache;
    public final ProbeScheduler resolver;
    /**
     * Set by a missing installation id and by caught platform failures. startDiscovery clears it
     * when it starts a listener.
     */
    public boolean failed;

    public boolean discoveryWanted;
    public NsdDiscoveryListener discoveryListener;
    /**
     * Set by publishState whenever at least one peer is known. Only startDiscovery clears it.
     */
    public boolean dirty;
    public Network activeNetwork;
    public String selectedService;
    public final RegistrationTask timeoutTask;
    public final NetworkWatcher networkCallback;
    /**
     * Each startDiscovery and stopDiscovery increments it. Each new listener receives the value
     * current at its creation, so any later stop or start makes them differ.
     */
    public long generation;
    public boolean registered;

    public ServiceDiscovery(Context context, ColleagueStateReducer listener) {
        this.stateListener = listener;
        this.appContext = context.getApplicationContext();
        this.connectivityManager = this.appContext.getSystemService(ConnectivityManager.class);
        this.nsdManager = this.appContext.getSystemService(NsdManager.class);
        this.handler = new Handler(Looper.getMainLooper());
        // Stored installation id, or a freshly generated one; null when it cannot be persisted.
        Object idResult;
        // UUID.fromString never returns null, so the generate branch runs only when no id is
        // stored. A malformed stored id throws into the catch, which leaves installationId null
        // instead of generating a new one.
        try {
            SharedPreferences preferences = this.appContext.getSharedPreferences("colleague-installation", 0);
            String storedId = preferences.getString("id", null);
            if (storedId == null || (idResult = UUID.fromString(storedId)) == null) {
                UUID generatedId = UUID.randomUUID();
                idResult = generatedId;
                // commit writes synchronously. If it reports false, the fresh id is discarded
                // rather than used unpersisted, since it would differ on the next start.
                if (!preferences.edit().putString("id", generatedId.toString()).commit()) {
                    idResult = null;
                }
            }
        } catch (Throwable e) {
            idResult = ResultKt.createFailure(e);
        }
        // A failure from the catch becomes null. A UUID, or the null set after a failed commit,
        // passes through unchanged.
        this.installationId = (UUID) (!(idResult instanceof Result.Failure) ? idResult : null);
        this.configs = CollectionsKt.emptyList();
        this.registrations = new LinkedHashMap<>();
        this.registrationListeners = new LinkedHashSet<>();
        core.AccountRepository holder = new core.AccountRepository();
        holder.first = new LinkedHashMap<>();
        this.announceState = holder;
        this.entryCache = new KeyedCache();
        int sdkInt = Build.VERSION.SDK_INT;
        var nsdDiscoveredHandler = new NsdResolverAction(this, 2);
        var nsdResolvedHandler = new NsdResolverAction(this, 0);
        var nsdFailedHandler = new NsdResolverAction(this, 1);
        this.resolver = new ProbeScheduler(sdkInt >= 34, nsdDiscoveredHandler, nsdResolvedHandler, nsdFailedHandler);
        // Nothing can be advertised or discovered without an id, so the object starts in the
        // failed state.
        this.failed = this.installationId == null;
        this.timeoutTask = new RegistrationTask(this, 0);
        var networkCallback = new NetworkWatcher(0, this);
        this.networkCallback = networkCallback;
        var networkBuilder = new NetworkRequest.Builder();
        if (sdkInt >= 30) {
            NetworkRequestCompat.relaxCapabilities(networkBuilder);
        } else {
            networkBuilder.removeCapability(13);
            networkBuilder.removeCapability(14);
            networkBuilder.removeCapability(15);
        }
        var request = networkBuilder.build();
        Object registerResult;
        try {
            // A throwing registration is not rethrown. The object stays usable but reports failed.
            this.connectivityManager.registerNetworkCallback(request, networkCallback);
            registerResult = Unit.INSTANCE;
        } catch (Throwable e) {
            registerResult = ResultKt.createFailure(e);
        }
        if ((registerResult instanceof Result.Failure ? ((Result.Failure) registerResult).exception : null) != null) {
            this.failed = true;
        }
    }

    /**
     * Returns the first config whose token equals selectedService. If none matches, it builds a
     * fresh default config with mask 511, so callers never receive null and must check enabled and
     * profile themselves.
     */
    public final ColleagueConfig findSelectedConfig() {
        Object found = null;
        Iterator iterator = ((Iterable) this.configs).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else {
                Object candidate = iterator.next();
                if (Intrinsics.areEqual(((ColleagueConfig) candidate).token, this.selectedService)) {
                    found = candidate;
                    break;
                }
            }
        }
        ColleagueConfig config;
        if (found == null) {
            config = new ColleagueConfig(null, null, null, false, false, false, null, null, 511);
        } else {
            config = (ColleagueConfig) found;
        }
        return config;
    }

    /**
     * Only an actual change of network tears anything down. Discovery stops and empties the peer
     * cache. The new network is stored before syncRegistrations so advertisements move to it.
     * Discovery then restarts if wanted. State is published in every case.
     */
    public final void onNetworkChanged() {
        Network network = this.findActiveNetwork();
        if (!Intrinsics.areEqual(network, this.activeNetwork)) {
            this.stopDiscovery(true);
            this.activeNetwork = network;
            this.syncRegistrations();
            if (this.discoveryWanted) {
                this.startDiscovery();
            }
        }
        this.publishState();
    }

    /**
     * Picks the first network with Wi-Fi transport and no VPN transport. From API 33 that network
     * is returned directly. Older releases must also pass the checks below, and null is returned
     * if any check fails.
     */
    public final Network findActiveNetwork() {
        ConnectivityManager manager = this.connectivityManager;
        Network[] allNetworks = manager.getAllNetworks();
        int length = allNetworks.length;
        int index = 0;
        Network network;
        while (true) {
            if (index >= length) {
                network = null;
                break;
            }
            network = allNetworks[index];
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            // Wi-Fi transport that is not a VPN
            if (capabilities != null && capabilities.hasTransport(1) && !capabilities.hasTransport(4)) {
                break;
            }
            index++;
        }
        if (network != null) {
            if (Build.VERSION.SDK_INT < 33) {
                // Below API 33 no VPN may be up, and the Wi-Fi interface must be the only usable multicast interface.
                for (Network other : allNetworks) {
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(other);
                    if (capabilities != null && capabilities.hasTransport(4)) {
                        return null;
                    }
                }
                Object usable;
                try {
                    LinkProperties linkProperties = manager.getLinkProperties(network);
                    boolean onlyUsableInterface = false;
                    if (linkProperties != null) {
                        String interfaceName = linkProperties.getInterfaceName();
                        if (interfaceName != null) {
                            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                            if (interfaces != null) {
                                ArrayList list = Collections.list(interfaces);
                                ArrayList candidates = new ArrayList<>();
                                int size = list.size();
                                int position = 0;
                                while (position < size) {
                                    Object item = list.get(position);
                                    position++;
                                    NetworkInterface networkInterface = (NetworkInterface) item;
                                    byte[] versionBytes = NsdCrypto.VERSION_BYTES;
                                    boolean up = networkInterface.isUp();
                                    boolean loopback = networkInterface.isLoopback();
                                    boolean pointToPoint = networkInterface.isPointToPoint();
                                    boolean supportsMulticast = networkInterface.supportsMulticast();
                                    List<InterfaceAddress> addresses = networkInterface.getInterfaceAddresses();
                                    boolean hasBroadcast = false;
                                    for (InterfaceAddress address : addresses) {
                                        if (address.getBroadcast() != null) {
                                            hasBroadcast = true;
                                            break;
                                        }
                                    }
                                    // An interface counts as usable when it is up, not loopback
                                    // and not point-to-point, and either supports multicast or has
                                    // a broadcast address.
                                    if (up && !loopback && !pointToPoint && (supportsMulticast || hasBroadcast)) {
                                        candidates.add(item);
                                    }
                                }
                                // Every usable interface must carry the Wi-Fi link's name. With
                                // wlan0 and eth0 both usable the result is false, so the method
                                // returns null. An empty candidate list also leaves it false.
                                if (!candidates.isEmpty()) {
                                    onlyUsableInterface = true;
                                    for (Object candidate : candidates) {
                                        if (!Intrinsics.areEqual(((NetworkInterface) candidate).getName(), interfaceName)) {
                                            onlyUsableInterface = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    usable = onlyUsableInterface;
                } catch (Throwable e) {
                    // Any exception here, such as from enumerating interfaces, counts as unusable,
                    // so the method returns null.
                    usable = ResultKt.createFailure(e);
                }
                if (!(Boolean) (usable instanceof Result.Failure ? Boolean.FALSE : usable)) {
                    return null;
                }
                return network;
            }
            return network;
        }
        return null;
    }

    public final void publishState() {
        // Each cached peer contributes its profile. Profiles with a repeated phoneNumber are
        // dropped, keeping the first in cache order, and the rest are sorted.
        Collection peers = this.entryCache.entries.values();
        Iterable peerIterable = (Iterable) peers;
        ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(peerIterable, 10));
        for (ColleaguePeer peer : (Iterable<ColleaguePeer>) peerIterable) {
            entries.add(peer.profile);
        }
        HashSet seenNumbers = new HashSet<>();
        ArrayList uniqueEntries = new ArrayList<>();
        int entryCount = entries.size();
        int index = 0;
        int entryIndex = 0;
        while (entryIndex < entryCount) {
            Object entry = entries.get(entryIndex);
            entryIndex++;
            if (seenNumbers.add(((DirectoryEntry) entry).phoneNumber)) {
                uniqueEntries.add(entry);
            }
        }
        List sortedEntries = CollectionsKt.sortedWith(uniqueEntries, new SortComparators(0));
        if (!sortedEntries.isEmpty()) {
            this.dirty = true;
        }
        boolean discovering = this.discoveryListener != null;
        Network network = this.activeNetwork;
        boolean hasNetwork = network != null;
        boolean failed = this.failed;
        boolean wifiPresent;
        // wifiPresent is computed only when no active network was chosen. It is true if any
        // network has Wi-Fi transport, VPN or not. When an active network exists, it is false.
        findWifi: {
            if (network == null) {
                ConnectivityManager manager = this.connectivityManager;
                Network[] allNetworks = manager.getAllNetworks();
                for (Network candidate : allNetworks) {
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(candidate);
                    if (capabilities != null && capabilities.hasTransport(1)) {
                        wifiPresent = true;
                        break findWifi;
                    }
                }
            }
            wifiPresent = false;
        }
        boolean dirty = this.dirty;
        String selected = this.selectedService;
        Object configs = this.configs;
        // Applies the same duplicate-token and readiness filtering as syncRegistrations, so the
        // two lists line up index by index.
        HashSet seenTokens = new HashSet<>();
        ArrayList distinctConfigs = new ArrayList<>();
        Iterator iterator = ((Iterable) configs).iterator();
        while (iterator.hasNext()) {
            Object config = iterator.next();
            if (seenTokens.add(((ColleagueConfig) config).token)) {
                distinctConfigs.add(config);
            }
        }
        ArrayList readyConfigs = new ArrayList<>();
        int configCount = distinctConfigs.size();
        while (index < configCount) {
            Object config = distinctConfigs.get(index);
            index++;
            if (((ColleagueConfig) config).isReady()) {
                readyConfigs.add(config);
            }
        }
        // drop(4) is the complement of the take(4) in syncRegistrations: it yields the ready
        // configs never announced. Example: with six ready configs and the fifth one selected,
        // selectedUnannounced is true.
        Iterable unannounced = CollectionsKt.drop(readyConfigs, 4);
        ArrayList tokens = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unannounced, 10));
        for (ColleagueConfig config : (Iterable<ColleagueConfig>) unannounced) {
            tokens.add(config.token);
        }
        boolean selectedUnannounced = CollectionsKt.toSet(tokens).contains(this.selectedService);
        ColleagueDiscoveryState discoveryState = new ColleagueDiscoveryState(sortedEntries, discovering, hasNetwork,
                failed, wifiPresent, dirty, selected, selectedUnannounced);
        this.stateListener.invoke(discoveryState);
    }

    /**
     * Computes the wanted advertisement set, diffs it against announceState into WITHDRAW and
     * ANNOUNCE changes, records the new set, then applies each change to registrations and the NSD
     * manager.
     */
    public final void syncRegistrations() {
        Object configs = this.configs;
        Network network = this.activeNetwork;
        Long networkHandle;
        if (network != null) {
            networkHandle = network.getNetworkHandle();
        } else {
            networkHandle = null;
        }
        core.AccountRepository state = this.announceState;
        int index = 0;
        LinkedHashMap desired;
        // Without a network the wanted set is empty, so every earlier announcement is withdrawn.
        if (networkHandle == null) {
            desired = new LinkedHashMap<>();
        } else {
            HashSet seenTokens = new HashSet<>();
            ArrayList distinctConfigs = new ArrayList<>();
            Iterator iterator = ((Iterable) configs).iterator();
            while (iterator.hasNext()) {
                Object config = iterator.next();
                if (seenTokens.add(((ColleagueConfig) config).token)) {
                    distinctConfigs.add(config);
                }
            }
            ArrayList readyConfigs = new ArrayList<>();
            int configCount = distinctConfigs.size();
            int configIndex = 0;
            while (configIndex < configCount) {
                Object config = distinctConfigs.get(configIndex);
                configIndex++;
                if (((ColleagueConfig) config).isReady()) {
                    readyConfigs.add(config);
                }
            }
            // At most four ready configs are advertised, in list order and keyed by token. Later
            // duplicates of a token were already dropped.
            Iterable limited = CollectionsKt.take(readyConfigs, 4);
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(limited, 10));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            Map byToken = new LinkedHashMap<>(initialCapacity);
            for (Object config : limited) {
                byToken.put(((ColleagueConfig) config).token, config);
            }
            desired = new LinkedHashMap<>(byToken);
        }
        // When the handle differs, including a switch to or from null, every old entry is
        // withdrawn and every wanted entry announced, even unchanged ones.
        boolean sameNetwork = Intrinsics.areEqual(networkHandle, (Long) state.second);
        ArrayList changes = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) state.first).entrySet()) {
            String key = (String) entry.getKey();
            ColleagueConfig value = (ColleagueConfig) entry.getValue();
            if (sameNetwork && Intrinsics.areEqual(desired.get(key), value)) {
                continue;
            }
            changes.add(new ColleagueAdvertisementChange(key, AdvertisementChangeType.WITHDRAW, value));
        }
        // A token whose config changed yields both a withdrawal and an announcement. Withdrawals
        // come first in the list, so the old advertiser leaves registrations before the new one
        // takes the same key.
        for (Map.Entry entry : (Set<Map.Entry>) desired.entrySet()) {
            String key = (String) entry.getKey();
            ColleagueConfig value = (ColleagueConfig) entry.getValue();
            if (sameNetwork && Intrinsics.areEqual(((LinkedHashMap) state.first).get(key), value)) {
                continue;
            }
            changes.add(new ColleagueAdvertisementChange(key, AdvertisementChangeType.ANNOUNCE, value));
        }
        // The new set and handle are stored before any change is applied. Later diffs compare
        // against this set whether or not each registration below went through.
        state.first = desired;
        state.second = networkHandle;
        int changeCount = changes.size();
        while (index < changeCount) {
            Object item = changes.get(index);
            index++;
            ColleagueAdvertisementChange change = (ColleagueAdvertisementChange) item;
            // Ordinal 0 falls through to the removal code after this block. Ordinal 1 takes the
            // registration path, and any other ordinal throws.
            int ordinal = change.changeType.ordinal();
            LinkedHashMap registrations = this.registrations;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                ColleagueConfig config = change.config;
                Set listeners = this.registrationListeners;
                Network current = this.activeNetwork;
                if (current == null) {
                    continue;
                }
                UUID id = this.installationId;
                // A missing network, id, readiness or derived key skips this announcement without
                // marking failure.
                if (id == null || !config.isReady()) {
                    continue;
                }
                byte[] versionBytes = NsdCrypto.VERSION_BYTES;
                LoginRecord key = NsdCrypto.deriveConfig(config.server, config.login);
                if (key == null) {
                    continue;
                }
                byte[] keyData = key.aesKey;
                String token = config.token;
                NsdAdvertiser advertiser = new NsdAdvertiser(this, token);
                try {
                    DirectoryEntry directoryEntry = config.toDirectoryEntry();
                    // The TXT attributes carry the peer's id and directory entry, encrypted with
                    // the key derived from server and login. The service name is built from the id
                    // and the token.
                    Map payload = NsdCrypto.encryptPayload(key, new ColleaguePeer(id, directoryEntry));
                    NsdServiceInfo info = new NsdServiceInfo();
                    info.setServiceName(NsdCrypto.accountId(id, token));
                    info.setServiceType("_bitcaller._udp");
                    info.setPort(49156);
                    for (Map.Entry attribute : (Set<Map.Entry>) NsdCrypto.encodePayload(payload).entrySet()) {
                        info.setAttribute((String) attribute.getKey(), (String) attribute.getValue());
                    }
                    if (Build.VERSION.SDK_INT >= 33) {
                        info.setNetwork(current);
                    }
                    // The advertiser is recorded, tracked and locked before registerService. The
                    // catch undoes all three steps and marks failed.
                    registrations.put(token, advertiser);
                    listeners.add(advertiser);
                    advertiser.acquireLock();
                    this.nsdManager.registerService(info, 1, advertiser);
                } catch (Exception e) {
                    advertiser.releaseLock();
                    listeners.remove(advertiser);
                    registrations.remove(token);
                    this.failed = true;
                } finally {
                    // Wipe the derived key material
                    ArraysKt.fill(keyData, (byte) 0, 0, keyData.length);
                }
                continue;
            }
            // Stops the advertiser stored for this token. A token without one, such as one skipped
            // above, is ignored.
            NsdAdvertiser removed = (NsdAdvertiser) registrations.remove(change.colleagueId);
            if (removed != null) {
                removed.stop();
            }
        }
    }

    /**
     * Acts only with an active network and an id, a selected config that is enabled and uses
     * OTOTELEFON with a derivable key, and no running listener. Otherwise it returns silently.
     */
    public final void startDiscovery() {
        Network network = this.activeNetwork;
        if (network != null && this.installationId != null) {
            ColleagueConfig config = this.findSelectedConfig();
            if (config.profile == Protocol.OTOTELEFON && config.enabled) {
                byte[] versionBytes = NsdCrypto.VERSION_BYTES;
                if (NsdCrypto.deriveConfig(config.server, config.login) != null && this.discoveryListener == null) {
                    this.failed = false;
                    this.dirty = false;
                    // The incremented generation goes to the new listener, tying it to this start.
                    long generation = this.generation += 1L;
                    NsdDiscoveryListener listener = new NsdDiscoveryListener(generation, this);
                    this.discoveryListener = listener;
                    try {
                        int sdkInt = Build.VERSION.SDK_INT;
                        NsdManager manager = this.nsdManager;
                        if (sdkInt >= 33) {
                            // From API 33 discovery is bound to the chosen network, with callbacks
                            // on the main executor. Older releases discover the service type
                            // without naming a network.
                            NsdCompat.discoverOnNetwork(manager, network, this.appContext.getMainExecutor(), listener);
                        } else {
                            manager.discoverServices("_bitcaller._udp", 1, listener);
                        }
                        // Arms the timeout task for 30 seconds. stopDiscovery cancels it.
                        this.handler.postDelayed(this.timeoutTask, 30000L);
                        return;
                    } catch (Exception e) {
                        // handled below
                    }
                    // Rolls back through stopDiscovery, which also empties the peer cache. failed
                    // is set afterwards so the reset at the start does not hide the failure.
                    this.stopDiscovery(true);
                    this.failed = true;
                }
            }
        }
    }

    /**
     * Works when no discovery runs: it still increments generation, cancels the timeout and
     * empties the resolver.
     */
    public final void stopDiscovery(boolean clearCache) {
        this.generation = this.generation + 1;
        this.handler.removeCallbacks(this.timeoutTask);
        NsdDiscoveryListener listener = this.discoveryListener;
        if (listener != null) {
            Object stopResult;
            try {
                this.nsdManager.stopServiceDiscovery(listener);
                stopResult = Unit.INSTANCE;
            } catch (Throwable e) {
                stopResult = ResultKt.createFailure(e);
            }
            // A throwing stopServiceDiscovery only sets failed. The listener reference is dropped
            // regardless.
            if ((stopResult instanceof Result.Failure ? ((Result.Failure) stopResult).exception : null) != null) {
                this.failed = true;
            }
        }
        this.discoveryListener = null;
        ProbeScheduler resolver = this.resolver;
        resolver.queue.clear();
        LinkedHashMap attempts = resolver.services;
        Collection attemptValues = attempts.values();
        // The records are copied before the map is cleared, so the map is already empty when each
        // retry handle runs and each pending attempt is released.
        Iterable snapshot = CollectionsKt.toList((Iterable) attemptValues);
        attempts.clear();
        for (ServiceRecord attempt : (Iterable<ServiceRecord>) snapshot) {
            Function0 retryJob = attempt.retryHandle;
            if (retryJob != null) {
                retryJob.invoke();
            }
            ServiceAttempt request = attempt.attempt;
            if (request != null) {
                resolver.release(request);
            }
        }
        // Only callers passing true lose discovered peers. Both stopDiscovery calls in this class
        // pass true.
        if (clearCache) {
            this.entryCache.entries.clear();
        }
    }
}
